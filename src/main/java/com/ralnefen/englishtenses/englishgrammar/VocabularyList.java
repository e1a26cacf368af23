/*
 * Lists the vocabulary items of one category and opens a detail screen for the one the user taps.
 * initData loads the items for the "CatID" extra from the rules database, and initViews hands them
 * to a filtering adapter on the recycler view, with search text passed to that adapter. Taps are
 * counted, and every madCount-th tap shows an interstitial first. The shared showAdPending flag
 * then tells onAdClosed or onAdFailed to open the detail afterwards, so the tap is never lost. The
 * banner sizing works as in the detail screen.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.ads.mediation.admob.AdMobAdapter;

import app.adapter.CategoryTextAdapter;
import app.core.InterstitialAdManager;
import app.core.RulesDatabase;
import app.listener.ItemClickListener;
import app.listener.AdEventListener;
import app.model.CategoryItem;
import prefs.AppPrefs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import ui.resources.QuizSettings;

import java.util.ArrayList;
import java.util.List;

public class VocabularyList extends BaseActivity implements AdEventListener, SearchView.OnQueryTextListener, ItemClickListener, View.OnClickListener {
    Intent intent;
    RulesDatabase dbHelper;
    List items = new ArrayList();
    CategoryItem currentItem;
    String categoryId = "", title = "Title";
    boolean queryActive = false;
    LinearLayout bannerContainer;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.rvSearchResult)
    public RecyclerView rvSearchResult;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    long madCount;
    AdView bannerAdView;
    private boolean showAdPending = false;
    private boolean adFlag = false;
    /**
     * Counting starts at 1, so the first tap is counted as 1 when compared with madCount.
     */
    private long clickCount = 1L;
    private CategoryTextAdapter adapter;

    private void setupBannerAd() {
        bannerAdView = new AdView(this);

        // Set the ad unit ID for the banner ad
        bannerAdView.setAdUnitId(getString(R.string.admob_banner_id));

        // Set the ad size
        AdSize adSize = createAdSize();
        bannerAdView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // Requests a banner that collapses toward the bottom through the AdMob adapter extras.
        extras.putString("collapsible", "bottom");
        // Create the ad request
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        // Add the banner ad view to the appropriate UI container
        bannerContainer.addView(bannerAdView);

        // Load the ad
        bannerAdView.loadAd(adRequest);


    }

    /**
     * On API 30 and later the container width is used unless it is still 0, in which case the
     * window bounds width is used. Below API 30 the display width is always used. For example,
     * 1440 px at density 3.5 yields an ad width of 411.
     */
    private AdSize createAdSize() {
        Rect bounds = null;
        DisplayMetrics displayMetrics = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            bounds = windowMetrics.getBounds();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }


        float widthPixels = bannerContainer.getWidth();

        // Check if widthPixels is 0, indicating the container width is not yet available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && widthPixels == 0) {
            // Use the bounds to get the screen width
            widthPixels = bounds.width();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            widthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView, because filtering already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Each keystroke re-filters the adapter, so the list always matches the current query
        // text.
        adapter.filter(s);
        return true;
    }

    @Override
    public void onItemClick(int position, CategoryItem item, String heading) {
        currentItem = item;
        // Every madCount-th click shows an interstitial before opening the detail
        if (clickCount % madCount == 0) {
            // The flag is set before showing the ad so that the close or failure callback opens
            // the tapped item.
            showAdPending = true;
            interstitialManager.showAd(false);
        } else {
            intent = new Intent(appContext, VocabularyDetail.class);
            intent.putExtra("details", currentItem.getDetails());
            intent.putExtra("title", currentItem.getText());
            startActivity(intent);
        }
        clickCount++;
    }

    @Override
    public void onClick(View v) {
        // Tapping the attached view expands the search field for typing.
        mSearchView.onActionViewExpanded();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vocabulary_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
        dbHelper = new RulesDatabase(appContext);
        intent = getIntent();
        categoryId = intent.getStringExtra("CatID");
        // Items must be loaded here, before initViews, which builds the adapter from this list.
        items = dbHelper.getCategories(categoryId);
        title = intent.getStringExtra("title");
        // mSearchView is usable here because BaseActivity binds views before calling initData.
        mSearchView.setOnQueryTextListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager is created in initViews during onCreate, so it exists by the time onResume
        // runs. super.onResume has already forwarded the resume to it. A new ad is requested only
        // when none is loaded.
        if (!interstitialManager.isAdLoaded()) {
            interstitialManager.requestAd(false);
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(title);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        madCount = AppPrefs.getInstance(appContext).getLong("madcount", 2);
        bannerContainer = findViewById(R.id.bannerContainer);
        if (QuizSettings.showBanner) {
            setupBannerAd();
        }
        interstitialManager = new InterstitialAdManager(appContext);
        // Load interstitial ad
        interstitialManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        interstitialManager.setListener(this);
        // Passing this activity as the click listener sends adapter taps to onItemClick, which
        // drives the ad counting.
        adapter = new CategoryTextAdapter(appContext, items, VocabularyList.this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(appContext);
        rvSearchResult.setLayoutManager(layoutManager);
        rvSearchResult.setItemAnimator(new DefaultItemAnimator());
        rvSearchResult.setAdapter(adapter);


    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailed() {
        if (showAdPending) {
            showAdPending = false;
            // If the interstitial fails while a tap is waiting, the detail opens anyway so the
            // user still reaches the item.
            intent = new Intent(appContext, VocabularyDetail.class);
            intent.putExtra("details", currentItem.getDetails());
            intent.putExtra("title", currentItem.getText());
            startActivity(intent);
        }
    }

    @Override
    public void onAdClosed() {
        if (showAdPending) {
            // Clearing the flag first means a later close callback without a new tap does not open
            // the detail again.
            showAdPending = false;
            intent = new Intent(appContext, VocabularyDetail.class);
            intent.putExtra("details", currentItem.getDetails());
            intent.putExtra("title", currentItem.getText());
            startActivity(intent);
        }
    }
}

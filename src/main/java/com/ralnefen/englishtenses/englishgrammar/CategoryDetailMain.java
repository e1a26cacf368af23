/*
 * Shows one grammar category: the rules that RulesDatabase returns for the CatID extra fill a
 * searchable RecyclerView, and when there are none the category's HTML details text is shown in a
 * ScrollView instead. initData has to run before initViews, because initViews reads the title and
 * rule list that initData sets. Tapping a rule opens CategoryDetail with its details and heading,
 * except that every madCount-th tap first shows an interstitial. For that tap, the item and
 * heading are kept in fields and adPending lets onAdClosed or onAdFailed open the screen once the
 * ad is done. A bottom collapsible adaptive banner is added when QuizSettings.showBanner is set.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.adapter.CategoryDetailAdapter;
import app.core.InterstitialAdManager;
import app.core.RulesDatabase;
import app.listener.ItemClickListener;
import app.listener.AdEventListener;
import app.model.CategoryItem;
import prefs.AppPrefs;
import ui.resources.QuizSettings;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailMain extends BaseActivity implements SearchView.OnQueryTextListener, AdEventListener, ItemClickListener, View.OnClickListener {
    @BindView(R.id.rvSearchResult)
    public RecyclerView rvSearchResult;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    /**
     * Rule list for the category, replaced by the RulesDatabase result in initData; its size
     * decides whether the list or the details text is shown.
     */
    List items = new ArrayList();
    Intent intent;
    AdView adView;

    RulesDatabase dbHelper;
    private CategoryDetailAdapter adapter;
    /**
     * Interstitial interval read from preferences; an ad shows when clickCount is a multiple of
     * it.
     */
    long madCount;
    LinearLayout bannerContainer;
    /**
     * Counts rule taps, starting at 1 and incremented after every tap, including taps that show an
     * ad.
     */
    private long clickCount = 1;
    String catId = "";
    String title = "Title";
    String details = "";
    String itemTitle = "";
    boolean flag=false;
    CategoryItem categoryItem;

    /**
     * Set when a tap is held back for an interstitial, so the ad callbacks know to open the detail
     * screen; it is cleared before opening, so the screen opens only once.
     */
    private boolean adPending = false;
    private boolean isLoaded = false;

    /**
     * Returns an anchored adaptive banner size for the current orientation, computed in dp from
     * the available width.
     */
    private AdSize getAdSize() {
        Display display;
        DisplayMetrics outMetrics = null;
        WindowMetrics windowMetrics = null;
        Rect bounds = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            outMetrics = new DisplayMetrics();
            display = getWindowManager().getDefaultDisplay();
            display.getMetrics(outMetrics);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        float widthPixels = bannerContainer.getWidth();

        // On API 30 and above the container's own width is used, and the window bounds only while
        // it is still 0 because it has not been laid out; below API 30 the display width is always
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = outMetrics.widthPixels;
        }


        float density = getResources().getDisplayMetrics().density;

        // Converts pixels to dp, e.g. 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        // Asks AdMob for a collapsible banner anchored at the bottom edge.
        extras.putString("collapsible", "bottom");

        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();


        // getAdSize has already run against the container, which may still have width 0 here, so
        // the window width can decide the size.
        bannerContainer.addView(adView);
        adView.loadAd(adRequest);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default behaviour; filtering happens on
        // every keystroke in onQueryTextChange.
        return false;
    }

    @Override
    public void onItemClick(int position, CategoryItem item, String heading) {
        // Handle item click
        categoryItem = item;
        itemTitle = heading;

        // On an ad click the detail screen is opened later from onAdClosed or onAdFailed, not
        // here.
        if ((clickCount % madCount) == 0) {
            // With madCount 2, taps 2, 4 and 6 show an ad, while taps 1, 3 and 5 open the detail
            // directly.
            adPending = true;
            interstitialManager.showAd(false);
        } else {
            intent = new Intent(appContext, CategoryDetail.class);
            intent.putExtra("details", categoryItem.getDetails());
            intent.putExtra("title", heading);
            startActivity(intent);
        }
        clickCount = clickCount + 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_detail_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = CategoryDetailMain.this;
        dbHelper = new RulesDatabase(appContext);
        intent = getIntent();
        details = intent.getStringExtra("details");
        catId = intent.getStringExtra("CatID");
        // The title extra may hold HTML, so it is rendered and flattened to plain text for the
        // toolbar.
        title = String.valueOf(Html.fromHtml(intent.getStringExtra("title")));
        tvDetail.setText(Html.fromHtml(details));
        // This list goes to the adapter, which filters it when the search text changes.
        items = dbHelper.getRules(catId);
        mSearchView.setOnQueryTextListener(this);


    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Clears the action bar title so that the title set on the toolbar is the one shown.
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
        // Must be found before loadBannerAd, which measures the container and adds the banner to
        // it.
        bannerContainer = findViewById(R.id.bannerContainer);
        if (QuizSettings.showBanner) {
            loadBannerAd();
        }
        // The manager reports back through onAdLoaded, onAdClosed and onAdFailed on this activity.
        interstitialManager = new InterstitialAdManager(appContext);
        interstitialManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        interstitialManager.setListener(this);
        // With no rules, the ScrollView holding the details text takes the list's place.
        if (items.size() == 0) {
            rvSearchResult.setVisibility(View.GONE);
            sv.setVisibility(View.VISIBLE);
        }else {
            sv.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.VISIBLE);
        }


        adapter = new CategoryDetailAdapter(appContext, items, this, details);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        rvSearchResult.setLayoutManager(layoutManager);
        rvSearchResult.setItemAnimator(new DefaultItemAnimator());
        rvSearchResult.setAdapter(adapter);
    }



    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        // Opens the detail for the tap that triggered the ad; if no tap is pending, closing an ad
        // does nothing.
        if (adPending) {
            adPending = false;
            intent = new Intent(appContext, CategoryDetail.class);
            intent.putExtra("details", categoryItem.getDetails());
            intent.putExtra("title", itemTitle);
            startActivity(intent);
        }
    }

    @Override
    public void onAdFailed() {
        // A failed ad must not swallow the tap, so the detail opens just as it does after a closed
        // ad.
        if (adPending) {
            adPending = false;
            intent = new Intent(appContext, CategoryDetail.class);
            intent.putExtra("details", categoryItem.getDetails());
            intent.putExtra("title", itemTitle);
            startActivity(intent);
        }
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText); // Pass query to adapter
        // Returning true marks the text change as handled.
        return true;
    }
    @Override
    public void onClick(View v) {
        // Expands the search field when this activity receives a click as a listener.
        mSearchView.onActionViewExpanded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a fresh interstitial on return when none is loaded, for example after one has
        // been shown, so that one is ready for the next ad tap.
        if (!interstitialManager.isAdLoaded()){
            interstitialManager.requestAd(false);
        }
    }
}

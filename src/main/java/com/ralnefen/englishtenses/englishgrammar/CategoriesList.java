/*
 * Lists the rule categories for the CatID passed in the intent, filters them as the user types,
 * and opens CategoryDetailMain for a tapped item. initData loads results from RulesDatabase and
 * reads madCount from preferences. initViews builds the toolbar, the optional banner, the
 * interstitial manager and the adapter. Every madCount-th tap goes through an interstitial, and
 * the ad listener callbacks then finish the navigation; other taps navigate at once.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.adapter.CategoryListAdapter;
import app.core.InterstitialAdManager;
import app.core.RulesDatabase;

import app.listener.ItemClickListener;
import app.listener.AdEventListener;

import app.model.CategoryItem;

import prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import ui.resources.QuizSettings;

public class CategoriesList extends BaseActivity implements AdEventListener, SearchView.OnQueryTextListener, ItemClickListener, View.OnClickListener {

    RulesDatabase dbHelper;

    long madCount;
    Intent intent;
    LinearLayout bannerContainer;
    AdView adView;
    CategoryItem selectedItem;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    List results = new ArrayList<>();
    private CategoryListAdapter adapter;
    String catId = "";
    /**
     * Starts at 1 and grows after the check on each tap, so with madCount 2 taps 1 and 3 navigate
     * directly while taps 2 and 4 show an ad first.
     */
    private long clickCount = 1;

    @BindView(R.id.rvSearchResult)
    public RecyclerView rvSearchResult;

    String title = "Title";
    boolean isSearchActive=false;

    /**
     * Marks that a tap's navigation is waiting on the interstitial; onAdClosed and onAdFailed open
     * the detail only while it is set.
     */
    private boolean adPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_list;
    }

    private boolean isLoaded = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if( mToolbar != null){
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(title);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        bannerContainer = findViewById(R.id.bannerContainer);

        if( QuizSettings.showBanner){
            loadBannerAd();
        }


        interstitialManager = new InterstitialAdManager(appContext);
        interstitialManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        interstitialManager.setListener(this);


        // The adapter wraps the list object that results holds at this moment. A later
        // reassignment of results would not reach it, so the list, like the toolbar title, depends
        // on initData having run first.
        adapter = new CategoryListAdapter(appContext, results, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(appContext);

        rvSearchResult.setLayoutManager(mLayoutManager);
        rvSearchResult.setItemAnimator(new DefaultItemAnimator());
        rvSearchResult.setAdapter(adapter);
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Request a collapsible banner anchored at the bottom
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        bannerContainer.addView(adView);
        adView.loadAd(adRequest);
    }

    /**
     * Computes the adaptive banner width in dp. The pixel width is the container width, or the
     * window bounds when the container is still unmeasured on API 30 and up, or the display width
     * on older releases; it is then divided by density. For example 1080 px at density 2.75 gives
     * 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        DisplayMetrics outMetrics;
        WindowMetrics m = null;
        Rect bounds = null;
        int screenWidth = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            m =  getWindowManager().getCurrentWindowMetrics();
            bounds = m.getBounds();
            screenWidth = bannerContainer.getWidth();
            // getWidth is 0 before layout, so the window width is used instead.
            if (screenWidth == 0) {
                screenWidth = bounds.width();
            }
        } else {
            outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
        }
        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (screenWidth / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        appContext = this;
        dbHelper = new RulesDatabase(appContext);
        intent =getIntent();
        AppPrefs prefs = AppPrefs.getInstance(appContext);
        madCount = prefs.getLong("madcount", 2);
        catId = intent.getStringExtra("CatID");
        results = dbHelper.getCategories(catId);
        title = intent.getStringExtra("title");

        mSearchView.setOnQueryTextListener(this);


    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return true;
    }



    @Override
    public void onItemClick(int position, CategoryItem selectedItem, String heading) {

        this.selectedItem = selectedItem;

        // Every madCount-th click shows an interstitial first
        if(clickCount % madCount == 0) {
            // Navigation is deferred, and onAdClosed or onAdFailed opens the detail while
            // adPending is set.
            adPending = true;
            interstitialManager.showAd(false);
        }
        else {
            // The details, title and CatID extras carry the tapped item to the detail screen;
            // onAdClosed and onAdFailed build the same intent.
            intent = new Intent(appContext,CategoryDetailMain.class);
            intent.putExtra("details",selectedItem.getDetails());
            intent.putExtra("title",selectedItem.getText());
            intent.putExtra("CatID",selectedItem.getCatId());
            startActivity(intent);
        }

        // Counted on both branches, so the ad cadence follows taps, not ads shown.
        clickCount++;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests a new interstitial when none is loaded, so one is being fetched
        // again before the next madCount-th tap.
        if(!interstitialManager.isAdLoaded())
            interstitialManager.requestAd(false);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        // The flag is cleared before navigating, so a repeated callback cannot open the detail
        // twice.
        if (adPending){
            adPending = false;
            intent = new Intent(appContext,CategoryDetailMain.class);
            intent.putExtra("details",selectedItem.getDetails());
            intent.putExtra("title",selectedItem.getText());
            intent.putExtra("CatID",selectedItem.getCatId());
            startActivity(intent);
        }
    }

    @Override
    public void onAdFailed() {
        // A failed ad still completes the pending navigation, so the tap is not lost.
        if (adPending){
            adPending = false;
            intent = new Intent(appContext,CategoryDetailMain.class);
            intent.putExtra("details",selectedItem.getDetails());
            intent.putExtra("title",selectedItem.getText());
            intent.putExtra("CatID",selectedItem.getCatId());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        mSearchView.onActionViewExpanded();
    }


}

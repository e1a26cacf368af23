/*
 * Shows a searchable list of words read from RulesDatabase in a RecyclerView through NounsAdapter,
 * with an optional collapsible adaptive banner and an interstitial loader. initData reads the
 * title extra and the word list, and registers this activity as the SearchView's text listener.
 * initViews sets up the toolbar, the ads and the RecyclerView. Each change to the search text is
 * passed to adapter.filter, and onClick expands the search field.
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

import app.adapter.NounsAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import ui.resources.QuizSettings;
import app.core.InterstitialAdManager;
import app.core.RulesDatabase;
import app.listener.AdEventListener;
import app.listener.WordClickListener;
import prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class NounsList extends BaseActivity implements AdEventListener, SearchView.OnQueryTextListener, WordClickListener, View.OnClickListener{

    @BindView(R.id.rvSearchResult)
    public RecyclerView rvSearchResult;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    private NounsAdapter adapter;
    Intent intent;
    List wordList = new ArrayList<>();
    RulesDatabase dbHelper;
    String searchQuery = "";
    String title = "Title";
    boolean isSearching = false;
    LinearLayout bannerContainer;
    AdView adView;
    /**
     * Read from the madcount preference, default 2, in initViews.
     */
    long adInterval;
    private boolean pendingAd = false;
    private boolean isPaused = false;
    private long clickCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.nouns_list;
    }

    @Override
    protected void initViews(Bundle bundle){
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

        adInterval = AppPrefs.getInstance(appContext).getLong("madcount", 2);
        bannerContainer = findViewById(R.id.bannerContainer);
        // The banner is loaded only when QuizSettings.showBanner is set.
        if(QuizSettings.showBanner) {
            loadBannerAd();
        }

        interstitialManager = new InterstitialAdManager(appContext);
        interstitialManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        interstitialManager.setListener(this);

        // The adapter receives the current wordList and this activity as its WordClickListener.
        adapter = new NounsAdapter(appContext, wordList, this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(appContext);
        rvSearchResult.setLayoutManager(mLinearLayoutManager);
        rvSearchResult.setItemAnimator(new DefaultItemAnimator());

        //setting adapter
        rvSearchResult.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle bundle){
        appContext = this;
        dbHelper = new RulesDatabase(appContext);
        intent = getIntent();

        title = intent.getStringExtra("title");
        wordList = dbHelper.getWords();
        mSearchView.setOnQueryTextListener(this);
    }

    private void loadBannerAd() {
        // The collapsible extra set to bottom asks AdMob for a collapsible banner anchored at the
        // bottom. The view is added to bannerContainer before loading, so it already has a parent
        // when the ad arrives.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        bannerContainer.addView(adView);
        adView.loadAd(adRequest);
    }

    /**
     * Works out the banner width in dp for an anchored adaptive banner. On Android 11 and later it
     * uses bannerContainer's width, or the window bounds while the container still has width 0;
     * older versions always use the display width. Pixels are divided by density and truncated:
     * 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize buildAdSize() {
        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
            bounds = windowMetrics.getBounds();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        float adWidthPixels = bannerContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }
        final float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // Clears pendingAd and requests the next interstitial after every close, and onAdFailed
        // does the same after a failure, so a new ad starts loading at once.
        if (pendingAd) {
            pendingAd = false;
        }
        interstitialManager.requestAd(false);
    }

    @Override
    public void onAdFailed() {
        if (pendingAd) {
            pendingAd = false;
        }
        interstitialManager.requestAd(false);
    }

    @Override
    public boolean onQueryTextSubmit(String query){
        // Returning false leaves the submit to SearchView's default handling; filtering already
        // happens on each text change.
        return false;
    }
    @Override
    public boolean onQueryTextChange(String newText){
        // Runs on every keystroke, including when the field is cleared, so the list follows the
        // text as it is typed.
        adapter.filter(newText);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Opens the SearchView as if its action view were expanded, showing the text field.
        mSearchView.onActionViewExpanded();

    }
}

/*
 * Lists the verbs for the category named by the "Type" intent extra, read from RulesDatabase, in a
 * RecyclerView under a toolbar titled from the "title" extra. The search box calls
 * onQueryTextChange on each edit, which filters the adapter. initData uses the bound mSearchView,
 * so view binding must be in place before it runs, and the adapter built in initViews wraps the
 * list initData loaded. A banner is added when QuizSettings.showBanner is set, and the
 * interstitial manager's close and failure callbacks each request the next ad.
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

import app.adapter.VerbsAdapter;
import app.core.InterstitialAdManager;
import app.core.RulesDatabase;

import butterknife.BindView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.listener.AdEventListener;
import app.listener.WordClickListener;

import prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import ui.resources.QuizSettings;

public class VerbsList extends BaseActivity implements AdEventListener, SearchView.OnQueryTextListener, WordClickListener, View.OnClickListener {

    Intent intent;
    @BindView(R.id.rvSearchResult) public RecyclerView rvSearchResult;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    /**
     * Replaced by the database result in initData; the adapter created in initViews receives
     * whichever list is here then.
     */
    List verbList = new ArrayList();
    @BindView(R.id.searchView) SearchView mSearchView;
    RulesDatabase database;
    String type = "";
    String title = "Title";
    boolean searchActive = false;
    AdView adView;

    LinearLayout bannerContainer;
    private VerbsAdapter adapter;
    long interstitialCount;
    private boolean adPending = false;
    private boolean reloadFlag = false;
    private long minCount = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.verbs_list;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
        database = new RulesDatabase(appContext);
        intent = getIntent();
        type = intent.getStringExtra("Type");
        title = intent.getStringExtra("title");
        // Only verbs of the requested type are loaded, once per screen creation.
        verbList = database.getVerbs(type);
        mSearchView.setOnQueryTextListener(this);
    }



    @Override
    public void onAdClosed() {
        if (adPending) {
            adPending = false;

        }
        // Requests a new interstitial after every close so one can be loaded for a later show.
        interstitialManager.requestAd(false);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without a toolbar in the layout the screen keeps its default bar; otherwise the extra's
        // title is shown and the navigation icon acts as back.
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

        bannerContainer = findViewById(R.id.bannerContainer);
        if(QuizSettings.showBanner) {
            setupBannerAd();
        }

        // Written by SplashActivity from remote config; 2 when nothing was stored.
        interstitialCount = AppPrefs.getInstance(appContext).getLong("madcount",2);

        interstitialManager = new InterstitialAdManager(appContext);
        interstitialManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        interstitialManager.setListener(this);

        // The activity is passed as the WordClickListener for taps on rows.
        adapter = new VerbsAdapter(appContext, verbList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        rvSearchResult.setLayoutManager(layoutManager);
        rvSearchResult.setItemAnimator(new DefaultItemAnimator());
        rvSearchResult.setAdapter(adapter);
    }

    @Override
    public void onAdFailed() {

        if (adPending) {
            adPending = false;

        }
        // A failed load also triggers a fresh request.
        interstitialManager.requestAd(false);

    }



    private void setupBannerAd() {

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

       AdSize adSize= computeAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // add adView to linear layout
        bannerContainer.addView(adView);


        // load adView
        adView.loadAd(adRequest);
    }




    /**
     * Same sizing as ReviewActivity: container width on API 30 and above with window bounds as the
     * fallback for 0, display width below API 30, then pixels divided by density to give the dp
     * width.
     */
    private AdSize computeAdSize() {
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics =  getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds=windowMetrics.getBounds();
        }
        float adWidthPixels = bannerContainer.getWidth();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(adWidthPixels ==0){
                adWidthPixels = bounds.width();
            }
        }else{
            adWidthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (adWidthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submit to SearchView's default handling, since filtering
        // already follows every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Filters on every keystroke; returning true marks the change as handled.
        adapter.filter(query);
        return true;
    }

    @Override
    public void onClick(View v) {

        // Expands the search field whenever this activity is called as a click listener.
        mSearchView.onActionViewExpanded();

    }

    @Override
    protected void onDestroy() {
        // adView is null when the banner flag was off, hence the check.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }
}

/*
 * Shows one vocabulary entry: initData reads the "details" and "title" extras from the launching
 * intent and renders the details as HTML in the bound text view. initViews then sets the toolbar
 * title and back navigation, optionally adds an adaptive banner, and creates an interstitial
 * manager with this activity as its listener. When the interstitial fails or is closed, the
 * listener clears the pending flag and asks the manager for a new ad. Item clicks only record the
 * chosen item.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.ads.mediation.admob.AdMobAdapter;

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

public class VocabularyDetail extends BaseActivity implements AdEventListener, ItemClickListener, View.OnClickListener {
    LinearLayout bannerContainer;
    Intent intent;
    RulesDatabase dbHelper;
    List items = new ArrayList();
    CategoryItem currentItem;
    /**
     * The title stays "Title" only until initData, which replaces it with the intent's "title"
     * extra even when that extra is missing.
     */
    String categoryId = "", title = "Title", details = "";
    boolean adLoaded = false;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvDetail)
    TextView tvDetail;

    long madCount;
    AdView bannerAdView;
    private boolean showAdPending = false;
    private boolean adFlag = false;
    private long clickCount = 1L;

    /**
     * Needs bannerContainer to be assigned already, since createAdSize reads its width and the new
     * view is added to it.
     */
    private void setupBannerAd() {
        bannerAdView = new AdView(this);

        // Set the ad unit ID for the banner ad
        bannerAdView.setAdUnitId(getString(R.string.admob_banner_id));

        // Set the ad size
        AdSize adSize = createAdSize();
        bannerAdView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // This network extra asks the AdMob adapter for a collapsible banner anchored at the
        // bottom.
        extras.putString("collapsible", "bottom");
        // Create the ad request
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        // Add the banner ad view to the appropriate UI container
        bannerContainer.addView(bannerAdView);

        // Load the ad
        bannerAdView.loadAd(adRequest);


    }

    /**
     * The width is taken in pixels, converted to density-independent units and passed to the
     * anchored adaptive size. On API 30 and later the container width is used, falling back to the
     * window bounds only while the container has not been laid out yet (width 0). Below API 30 the
     * display width always replaces the container width.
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
        // For example, a 1080 px width at density 2.75 gives 392 after the cast drops the
        // fraction.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onItemClick(int position, CategoryItem item, String heading) {
        currentItem = item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vocabulary_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This replaces the application context that BaseActivity stored, so later uses here get
        // the activity itself.
        appContext = this;
        dbHelper = new RulesDatabase(appContext);
        intent = getIntent();
        details = intent.getStringExtra("details");
        title = intent.getStringExtra("title");
        tvDetail.setText(Html.fromHtml(details));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        if(mToolbar!=null) {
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
        // The stored "madcount" preference is read with 2 as the value when nothing is stored.
        madCount = AppPrefs.getInstance(appContext).getLong("madcount", 2);
        bannerContainer = findViewById(R.id.bannerContainer);
        if(QuizSettings.showBanner) {
            setupBannerAd();
        }
        // Created after the banner and before the listener is set, so callbacks reach this
        // activity only once setListener runs.
        interstitialManager = new InterstitialAdManager(appContext);
        // Load interstitial ad
        interstitialManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        interstitialManager.setListener(this);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailed() {
        if (showAdPending) {
            showAdPending = false;
        }
        // A failed load is followed straight away by a new request, so the manager keeps trying
        // for an ad while this screen is open.
        interstitialManager.requestAd(false);
    }

    @Override
    public void onAdClosed() {
        if (showAdPending) {
            showAdPending = false;
        }
        // Asks for a fresh interstitial after one has been shown.
        interstitialManager.requestAd(false);
    }

    @Override
    public void onClick(View v) {

    }
}

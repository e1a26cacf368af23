/*
 * Shows one category's detail text, rendered from HTML, under a toolbar titled with the item's
 * title, with an optional collapsible banner and an interstitial manager. initData reads the
 * details and title extras and fills tvDetail. initViews builds the toolbar from the title field,
 * so it shows the intent's title only if initData ran first. When an interstitial closes or fails,
 * another is requested at once.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.core.InterstitialAdManager;
import app.core.RulesDatabase;

import app.listener.ItemClickListener;
import app.listener.AdEventListener;

import app.model.CategoryItem;

import prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import ui.resources.QuizSettings;

public class CategoryDetail extends BaseActivity implements AdEventListener, ItemClickListener, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

@BindView(R.id.tvDetail)
    TextView tvDetail;

    LinearLayout bannerContainer;
    AdView adView;
    RulesDatabase dbHelper;
    long madCount;

    Intent intent;
    List items = new ArrayList<>();
    private long clickCount = 1;
    CategoryItem selectedItem;
    String catId = "";
    String title = "Title";
    /**
     * HTML text from the details extra, shown in tvDetail.
     */
    String details = "";
    boolean flag=false;

    private boolean adPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_detail;
    }

    private boolean isLoaded = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        if( mToolbar != null){
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            // title already holds the plain text produced by Html.fromHtml in initData, and it is
            // parsed once more here before display.
            mToolbar.setTitle(Html.fromHtml(title));
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        AppPrefs prefs = AppPrefs.getInstance(appContext);
        madCount = prefs.getLong("madcount", 2);

        bannerContainer = findViewById(R.id.bannerContainer);
        if( QuizSettings.showBanner){
            loadBannerAd();
        }



        interstitialManager = new InterstitialAdManager(appContext);
        interstitialManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        interstitialManager.setListener(this);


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
     * Uses the same width rule as CategoriesList: the container width, the window bounds while the
     * container is unmeasured, or the display width before API 30, then converted to dp. For
     * example 720 px at density 2.0 gives 360 dp.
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
        intent = getIntent();
        details = intent.getStringExtra("details");
        // Html.fromHtml drops tags and decodes entities, and String.valueOf turns the Spanned into
        // a plain String.
        title = String.valueOf(Html.fromHtml(intent.getStringExtra("title")));

        // details is parsed as HTML, so its tags style the text instead of appearing literally.
        tvDetail.setText(Html.fromHtml(details));
    }



    @Override
    public void onItemClick(int position, CategoryItem selectedItem, String heading) {

        // Only records the item; nothing here navigates.
        this.selectedItem = selectedItem;

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        if (adPending){
            adPending = false;
        }
        // A new interstitial is requested on both close and failure, whatever adPending held.
        interstitialManager.requestAd(false);
    }

    @Override
    public void onAdFailed() {
        if (adPending){
            adPending = false;
        }
        interstitialManager.requestAd(false);
    }

    @Override
    public void onClick(View v) {

    }

}

/*
 * Lists the quizzes of one category and opens a detail screen for the tapped quiz, sometimes after
 * an interstitial ad. initData reads the category id and title from the intent and loads the quiz
 * entries. initViews builds the toolbar, optional banner, interstitial manager and list. When the
 * tap count is a multiple of adInterval, onQuizClick shows an ad and leaves navigation to
 * onAdClosed or onAdFailed, through pendingNavigate and selectedQuiz.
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.adapter.QuizListAdapter;
import app.core.InterstitialAdManager;
import app.core.RulesDatabase;

import app.listener.AdEventListener;
import app.listener.QuizClickListener;

import app.model.QuizCategory;

import prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import ui.resources.QuizSettings;

public class QuizesList extends BaseActivity implements AdEventListener, QuizClickListener,
        View.OnClickListener {

    @BindView(R.id.rvSearchResult)
    public RecyclerView rvSearchResult;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;



    /**
     * Starts at 1 and grows by one per tap, so with the default interval of 2 the first tap never
     * shows an ad.
     */
    private long clickCount = 1;
    long adInterval;
    boolean adShown = false;


    private QuizListAdapter adapter;
    RulesDatabase dbHelper;
    Intent intent;
    String catId = "";
    String title = "Title";
    List quizzes = new ArrayList();
    /**
     * Kept so that an ad callback firing after the tap still knows which quiz to open.
     */
    QuizCategory selectedQuiz;
    LinearLayout bannerContainer;
    AdView adView;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_quiz_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        if (mToolbar != null)
        {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            // Shows the title field, which initData replaces with the intent's "title" extra.
            mToolbar.setTitle(title);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onBackPressed();
                }
            });
        }
        // Defaults to 2, so every second tap shows an ad. Must be non-zero, because the modulo in
        // onQuizClick throws on 0.
        adInterval = AppPrefs.getInstance(appContext).getLong("madcount", 2);
        bannerContainer = findViewById(R.id.bannerContainer);
        if (QuizSettings.showBanner) setupAdBanner();

        // Init interstitial
        interstitialManager = new InterstitialAdManager(appContext);
        interstitialManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        // Registering this routes the ad's closed, failed and loaded events to the callbacks
        // below.
        interstitialManager.setListener(this);

        // Passing this makes the activity the QuizClickListener, so taps arrive at onQuizClick.
        adapter = new QuizListAdapter(appContext, quizzes, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);

        rvSearchResult.setLayoutManager(linearLayoutManager);
        rvSearchResult.setItemAnimator(new DefaultItemAnimator());
        rvSearchResult.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        appContext = this;
        dbHelper = new RulesDatabase(appContext);
        intent = getIntent();
        catId = intent.getStringExtra("CatID");
        // Loads the quiz entries for the category id from RulesDatabase; the adapter is given this
        // list in initViews.
        quizzes = dbHelper.getCategoryNames(catId);
        title = intent.getStringExtra("title");
    }

    @Override
    public void onClick(View view)
    {
    }


    /**
     * True only between onQuizClick showing an ad and the first ad callback that navigates.
     */
    private boolean pendingNavigate = false;

    private boolean isReady = false;


    @Override
    public void onQuizClick(int position, QuizCategory quiz) {
        selectedQuiz = quiz;
        // With adInterval 2, tap 1 gives 1 % 2 = 1 and opens at once, tap 2 gives 0 and shows the
        // ad, and tap 3 opens at once again.
        if (clickCount % adInterval == 0) {
            pendingNavigate = true;
            interstitialManager.showAd(false);
        } else {
            intent = new Intent(appContext, QuizDetailActivity.class);
            // The quiz id and text travel as the "CatID" and "title" extras, the same key names
            // QuizDetail.initData reads.
            intent.putExtra("CatID", selectedQuiz.getId());
            intent.putExtra("title", selectedQuiz.getText());
            startActivity(intent);
        }
        // Counted after both branches, so a tap that shows an ad still advances the cycle.
        clickCount++;
    }

    @Override
    public void onAdClosed() {
        // Navigates only when the ad was shown from a quiz tap; closing any other ad does nothing
        // here.
        if (pendingNavigate) {
            pendingNavigate = false;
            intent = new Intent(appContext, QuizDetailActivity.class);
            intent.putExtra("CatID", selectedQuiz.getId());
            intent.putExtra("title", selectedQuiz.getText());
            startActivity(intent);
        }
    }

    @Override
    public void onAdFailed() {
        // Same navigation as onAdClosed; whichever callback comes first uses up
        // pendingNavigate.
        if(pendingNavigate){
            pendingNavigate = false;
            intent = new Intent(appContext, QuizDetailActivity.class);
            intent.putExtra("CatID", selectedQuiz.getId());
            intent.putExtra("title", selectedQuiz.getText());
            startActivity(intent);
        }

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    protected void onResume() {
        super.onResume();
// Pre-load so it's ready when the user clicks
        if (!interstitialManager.isAdLoaded()) {
            interstitialManager.requestAd(false);
        }
    }

    /**
     * Banner ad setup
     */

    private void setupAdBanner() {
        // Builds the same collapsible bottom banner as in QuizDetail, sized by getAdSize before
        // loading.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        bannerContainer.addView(adView);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Rect bounds = null;
        WindowMetrics windowMetrics;
        DisplayMetrics outMetrics;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
            outMetrics = null;
        } else {
            outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            windowMetrics = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // Gives the pixel width: the container's own on API 30 and up unless it is still 0, the
        // full display width below API 30. Divided by density it becomes dp, so 720 px at density
        // 2.0 gives 360.
        float widthPixels = bannerContainer.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Container not laid out yet: use the window width
            if (widthPixels == 0.0F) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = outMetrics.widthPixels;
        }
        float density = getResources().getDisplayMetrics().density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

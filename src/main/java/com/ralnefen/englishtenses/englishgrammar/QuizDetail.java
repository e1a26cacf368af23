/*
 * Shows one quiz category from RulesDatabase, with an optional adaptive banner below. Its
 * questions go in a RecyclerView, or its HTML detail text goes in a ScrollView when there are
 * none. initData reads the category id, title and details from the intent and loads the questions,
 * and initViews sets up the toolbar, banner and list. The adapter reports a submit through
 * onSubmit, which scores the chosen answers, shows the result and sets QuizSettings.quizActive to
 * 1. Leaving by back or pause sets it to 0.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.adapter.QuizDetailAdapter;
import app.core.RulesDatabase;

import app.listener.AdEventListener;
import app.listener.QuizDetailListener;

import app.model.QuizCategory;

import prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import ui.resources.QuizSettings;

public class QuizDetail extends BaseActivity implements AdEventListener, QuizDetailListener,
        View.OnClickListener
{
    /**
     * initData replaces this with the database result; the adapter and the list-or-detail choice
     * use whichever list is held when initViews runs.
     */
    public List questions = new ArrayList();

    @BindView(R.id.rvSearchResult)
    public RecyclerView rvSearchResult;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @BindView(R.id.sv)
    ScrollView sv;

    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @BindView(R.id.tvCorrectAnswers)
    TextView tvCorrectAnswers;

    LinearLayout bannerContainer;
    AdView adView;

    private long clickCount = 1;
    long adInterval;

    List answerList = new ArrayList();
    /**
     * Passed to the adapter alongside the questions; nothing in this class adds to it.
     */
    List extraItems = new ArrayList();

    private QuizDetailAdapter adapter;
    RulesDatabase dbHelper;
    Intent intent;
    String catId = "";
    String title = "Title";
    String detailHtml = "";
    boolean pendingAd = false;
    /**
     * Counts matches for the current submit only; onSubmit resets it to 0 after showing the
     * result.
     */
    int correctCount = 0;
    private boolean adShown = false;
    private boolean isReady = false;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_quiz_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        if (mToolbar != null)
        {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(Html.fromHtml(title));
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
        adInterval = AppPrefs.getInstance(appContext).getLong("madcount", 2);
        bannerContainer = findViewById(R.id.bannerContainer);
        // The banner is added only while QuizSettings.showBanner is set; otherwise bannerContainer
        // stays empty.
        if (QuizSettings.showBanner) setupAdBanner();

        // Show the question list, or the detail text when there are no questions
        if (questions.size() == 0) {
            rvSearchResult.setVisibility(View.GONE);
            sv.setVisibility(View.VISIBLE);
        } else {
            sv.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.VISIBLE);
        }
        // Passing this registers the activity as the QuizDetailListener, so a submit from the list
        // comes back to onSubmit.
        adapter = new QuizDetailAdapter(appContext, questions, this, extraItems);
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
        title = intent.getStringExtra("title");
        // Falls back to the current detailHtml, initially an empty string, when the extras have no
        // "details" entry.
        detailHtml = intent.getExtras().getString("details", detailHtml);
        tvDetail.setText(Html.fromHtml(detailHtml));
        questions = dbHelper.getQuizzes(catId);
    }

    @Override
    public void onClick(View view)
    {
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Resets the flag that onSubmit sets to 1, so it is 0 again once this screen is left.
        QuizSettings.quizActive = 0;
    }

    /**
     * Banner ad setup
     */

    private void setupAdBanner() {
        // Requests a collapsible banner anchored at the bottom through the AdMob network extras;
        // the size is set before loadAd, so getAdSize runs first.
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
        // Below API 30 (R) the width comes from the default display metrics; from API 30 it comes
        // from the current window bounds.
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

        // On API 30 and up the container's own width wins once it has been laid out; below API 30
        // this value is always overwritten by the display width.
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

        // Converts pixels to density-independent units, truncating: 1080 px at density 2.75 gives
        // 392.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onSubmit(int position, List answerList) {
        for(int i=0; i< answerList.size(); i++){

            QuizCategory quizCategory = (QuizCategory) answerList.get(i);
            // Looks up the stored answer text for the option the user picked, by its id, and
            // counts a match only when it equals the question's answer string exactly.
            String userAns = dbHelper.getQuizAnswer(quizCategory.getSelectedId());
            if(quizCategory.getAnswer().equals(userAns)){
                correctCount++;
            }

        }
        tvCorrectAnswers.setVisibility(View.VISIBLE);
        // The total shown is a fixed 10, whatever the size of answerList, so 7 matches read as "7
        // / 10".
        tvCorrectAnswers.setText("Your Result\n"+correctCount+" / 10");
        correctCount = 0;
        QuizSettings.quizActive = 1;
        // Redraws every row after quizActive has been set to 1.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdClosed() {
        // Clears adShown if set, then always asks for the next interstitial so one is ready.
        if (adShown) {
            adShown = false;
        }
        // Pre-load next ad
        interstitialManager.requestAd(false);
    }

    @Override
    public void onAdFailed()
    {
        if (adShown)
        {
            adShown = false;
        }
        // Pre-load next ad
        interstitialManager.requestAd(false);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pausing also resets quizActive, so the flag set by onSubmit does not outlive this screen
        // being in front.
        QuizSettings.quizActive = 0;
    }
}

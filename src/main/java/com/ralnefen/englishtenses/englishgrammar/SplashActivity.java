/*
 * Runs the launch screen: it starts loading an interstitial, fetches Firebase Remote Config into
 * AppPrefs and the static QuizSettings flags, opens a deep link if one was passed, and reveals a
 * start button after a delay. Tapping start sets waitingForAd and asks the interstitial manager to
 * show its ad; onAdClosed or onAdFailed then opens MainActivity with FROM_NOTIF forwarded and
 * finishes. The button runnable is posted in onResume and removed in onPause, so it fires only
 * while the screen is visible and each resume restarts the wait.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.core.InterstitialAdManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.wang.avi.AVLoadingIndicatorView;

import app.listener.AdEventListener;

import prefs.AppPrefs;

import ui.resources.QuizSettings;

public class SplashActivity extends BaseActivity implements AdEventListener {

    Button startButton;
    private FirebaseRemoteConfig remoteConfig;
    AVLoadingIndicatorView progressIndicator;
    private final Handler handler = new Handler();
    /**
     * Milliseconds before the progress indicator gives way to the start button, counted again from
     * every onResume.
     */
    private long splashDelay = 6000;
    private int counter = 0;
    long interstitialCount = 0;
    private boolean noDeepLink = true;
    private boolean fromNotification = false;
    private boolean adLoaded = false;
    /**
     * Set only by the start button, so ad callbacks that arrive before a tap do not navigate;
     * cleared before navigating so a second callback cannot open MainActivity twice.
     */
    private boolean waitingForAd = false;

    private Runnable showButtonRunnable = new Runnable() {
        public void run() {
            progressIndicator.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onAdLoaded() {
        adLoaded = true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The remote config callback reads appContext for AppPrefs, and initViews passes it to the
        // interstitial manager.
        appContext = this;
        fromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);

    }

    private void fetchRemoteConfig() {
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(SplashActivity.this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // The callback runs whether or not the fetch succeeded, so values come
                        // from whatever config is active; a missing or zero GrammarInterstitial
                        // becomes 2 below.
                        interstitialCount = remoteConfig.getLong("GrammarInterstitial");
                        boolean showBanner = remoteConfig.getBoolean("GrammarBanner");
                        boolean showNative = remoteConfig.getBoolean("GrammarNative");
                        boolean showappopen = remoteConfig.getBoolean("GrammarAppOpen");


                        if (interstitialCount == 0)
                            interstitialCount = 2;

                        // Stored under short keys so later screens can read them; VerbsList reads
                        // "madcount" with 2 as its default.
                        AppPrefs.getInstance(appContext).putLong("madcount", interstitialCount);

                        AppPrefs.getInstance(appContext).putBoolean("mban", showBanner);
                        AppPrefs.getInstance(appContext).putBoolean("mnat", showNative);
                        AppPrefs.getInstance(appContext).putBoolean("appopen", showappopen);

                        // The flags are read back from prefs into QuizSettings; "splash" is not
                        // written here, so it keeps an earlier stored value or false.
                        QuizSettings.showBanner= AppPrefs.getInstance(appContext).getBoolean("mban", false);
                        QuizSettings.showNative= AppPrefs.getInstance(appContext).getBoolean("mnat", false);
                        QuizSettings.showAppOpen= AppPrefs.getInstance(appContext).getBoolean("appopen", false);
                        QuizSettings.showSplash= AppPrefs.getInstance(appContext).getBoolean("splash", false);

                    }
                });
    }

    @Override
    public void onAdClosed() {
        if (waitingForAd) {
            waitingForAd = false;
            openMainActivity();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        interstitialManager = new InterstitialAdManager(appContext);
        interstitialManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        interstitialManager.setListener(this);
        startButton = findViewById(R.id.btn_letsgo);
        progressIndicator = findViewById(R.id.progressIndicator);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .setFetchTimeoutInSeconds(0)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        fetchRemoteConfig();

        String deepLink = getIntent().getStringExtra("LINK");
        // A non-empty LINK extra is opened right away; the splash keeps running, so the start
        // button still appears later.
        if (!TextUtils.isEmpty(deepLink)) {
            noDeepLink = false;
            QuizSettings.openLink(SplashActivity.this, deepLink);
        }

        startButton.setOnClickListener(view -> {
            waitingForAd = true;
            // Navigation waits for the interstitial's close or failure callback rather than
            // happening here.
            interstitialManager.showAd(true);
        });
    }

    @Override
    public void onAdFailed() {
        if (waitingForAd) {
            waitingForAd = false;
            openMainActivity();
        }
    }

    private void openMainActivity() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_NOTIF", fromNotification);
        launchActivityWithExtras(MainActivity.class, bundle);
        // Finishing removes the splash so back from MainActivity does not return to it.
        finish();
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(showButtonRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Removing first keeps repeated resumes from stacking more than one pending runnable.
        handler.removeCallbacks(showButtonRunnable);
        handler.postDelayed(showButtonRunnable, splashDelay);
        // Asks for a new interstitial whenever none is loaded on resume.
        if (!interstitialManager.isAdLoaded()) {
            interstitialManager.requestAd(false);

        }
        super.onResume();
    }
}

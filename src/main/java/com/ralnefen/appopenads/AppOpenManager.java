/*
 * Keeps at most one full-screen app-open ad and shows it each time the process comes back to the
 * foreground. The constructor registers the instance for activity callbacks, which keep
 * currentActivity pointing at the latest started or resumed activity, and for process lifecycle
 * events, whose ON_START calls onStart. onStart skips SplashActivity and honours
 * QuizSettings.showAppOpen. showAdIfAvailable then shows the held ad on currentActivity, or asks
 * loadAd for a new one. Dismissal clears the ad and starts the next load, so loading and showing
 * alternate.
 */
package com.ralnefen.appopenads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ralnefen.englishtenses.englishgrammar.Global;

import java.util.Date;

import ui.resources.QuizSettings;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;

    private final Global application;
    /**
     * Static, so every instance shares it: set when an ad reaches the screen and cleared on
     * dismissal, so a second show call made meanwhile turns into a load.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private long loadTime = 0;


    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void loadAd() {
        // Holds at most one loaded ad: no new request goes out while an unexpired one is held.
        if (isAdAvailable()) return;

        loadCallback = new  AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // Stamped when the ad arrives, not when it is requested, so the four-hour window
                // starts once the ad is usable.
                loadTime = (new Date()).getTime();
            }
        };

        AdRequest request = createAdRequest();
        AppOpenAd.load(this.application,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request,
                1,
                loadCallback);
    }

    /**
     * An app-open ad expires four hours after it loads; an expired one counts as absent.
     */
    public boolean isAdAvailable(){
        // 4 * 3600000L is 14,400,000 ms. An ad loaded at time t is available at t + 14,399,999 ms
        // and absent from t + 14,400,000 ms on.
        return appOpenAd != null && new Date().getTime() - loadTime < 4 * 3600000L;
    }
    public void showAdIfAvailable(){
        if(isShowingAd || !isAdAvailable()) {
            loadAd();
            return;
        }
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before reloading, because loadAd returns early while an unexpired ad is
                // still held.
                appOpenAd = null;
                isShowingAd = false;

                //Load Next Ad
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }
        };

        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);
    }

    public AppOpenManager(Global application){
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // getLocalClassName gives the class name relative to the app package, so only an activity
        // whose relative name is exactly SplashActivity is excluded.
        if( !currentActivity.getLocalClassName().equals("SplashActivity") && QuizSettings.showAppOpen)
            showAdIfAvailable();
    }
}

/*
 * Application subclass that sets up process-wide services once in onCreate: it registers an
 * ActivityTracker for activity lifecycle callbacks, starts the Mobile Ads SDK, creates the
 * AppOpenManager for this application and initializes OneSignal with this context and an app id.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.app.Application;

import app.core.ActivityTracker;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;
import com.ralnefen.appopenads.AppOpenManager;

public class Global extends Application {
    private AppOpenManager appOpenManager;
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // The completion callback is empty, so nothing here waits for the SDK to finish starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        appOpenManager = new AppOpenManager(this);


        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.N1(true);

        OneSignal.c1(true);
        OneSignal.C1(false);
    }
}

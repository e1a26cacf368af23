/*
 * Loads one interstitial at a time through the Google Mobile Ads SDK, holds it in interstitialAd
 * and shows it over the context, which must be an Activity. requestAd records whether the ad
 * should appear as soon as it loads, shows a held ad at once and starts a load when none is held.
 * The load callbacks set or clear interstitialAd and forward loaded, failed and closed events to
 * the listener. Separately, loadOrRetry, retryRunnable, onResume and onPause drive the loader
 * view: while offline a retry is posted after retryDelayMillis, and pausing stops it.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralnefen.englishtenses.englishgrammar.R;

import app.listener.AdEventListener;
import ui.resources.QuizSettings;

/**
 * Loads and shows one AdMob interstitial at a time and reports the outcome through
 * AdEventListener.
 */
public class InterstitialAdManager  {

    private AdView loader;
    /**
     * Delay between offline retries: 15000 ms, that is 15 seconds.
     */
    private int retryDelayMillis = 15000;
    public InterstitialAd interstitialAd = null;
    private Context context;
    /**
     * Result of the last connectivity check; when true, onResume skips the offline retry path and
     * loads directly.
     */
    private boolean connected = false;
    /**
     * Copied from requestAd and read in onAdLoaded to decide whether the new ad is shown at once
     * or only kept.
     */
    private boolean showOnLoad = false;
    /**
     * Set in onPause and cleared in onResume; while true no retry is posted, and a retry already
     * queued returns without loading.
     */
    private boolean paused = false;

    private AdEventListener listener = null;

    /**
     * A Handler built without a Looper binds to the calling thread's looper, so this manager has
     * to be constructed on a thread that has one, such as the main thread.
     */
    private final Handler handler = new Handler();
    // Retries loading while the device is offline, unless paused
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            Log.v("Ads", "Recall");
            if (paused) return;
            handler.removeCallbacks(retryRunnable);
            loadOrRetry();
        }
    };

    public InterstitialAdManager(Context context) {
        this.context = context;
    }

    private void loadOrRetry() {
        // Online: load into the loader view straight away. Offline: schedule another check after
        // retryDelayMillis.
        if (QuizSettings.isOnline(context)) {
            connected = true;
            handler.removeCallbacks(retryRunnable);
            AdRequest request = new AdRequest.Builder().build();
            loader.loadAd(request);
        } else {
            this.connected = false;
            // Removing before posting keeps a single retry in the queue, so repeated calls don't
            // stack delays.
            handler.removeCallbacks(retryRunnable);
            if (!paused) {
                handler.postDelayed(retryRunnable, retryDelayMillis);
            }
        }
    }

    /**
     * The flag is kept so that onAdLoaded can show the ad as soon as it arrives. An ad already held
     * is not loaded again, so it is shown at once.
     */
    public void requestAd(boolean showWhenLoaded) {
        this.showOnLoad = showWhenLoaded;

        // Showing does not clear interstitialAd, so loadInterstitial below sees the held ad and
        // skips a new load; the field is cleared only on dismissal or failure.
        if (showWhenLoaded && interstitialAd != null) showAd(false);

        loadInterstitial("");
    }

    public void loadInterstitial(String str) {
        // The SDK is initialized on every call with an empty completion listener, and the load
        // below goes ahead without waiting for it.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest request = new AdRequest.Builder().build();
        // Only one ad is held at a time: with an ad already loaded, this call does nothing beyond
        // initialization.
        if (interstitialAd == null) {

            InterstitialAd.load(context,
                    context.getString(R.string.admob_interstitial_id),
                    request, new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load leaves no ad held, so the next requestAd or
                            // loadInterstitial call starts a fresh load.
                            interstitialAd = null;
                            String error =
                                    String.format(
                                            "domain: %s, code: %d, message: %s",
                                            loadAdError.getDomain(),
                                            loadAdError.getCode(),
                                            loadAdError.getMessage());
                            Log.d("Ads","onAdFailedToLoad: " + error);
                            if (listener != null) {
                                listener.onAdFailed();
                            }
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            Log.v("interstitial Ad", "Loaded");
                            if(listener !=null) listener.onAdLoaded();
                            // Example: requestAd(true) with no ad held starts a load, and the new
                            // ad is shown here as soon as it arrives; after requestAd(false) it is
                            // only kept.
                            if (showOnLoad) showAd(false);
                            Log.i("TAG", "onAdLoaded");

                            // Dismissal and show failure both clear interstitialAd, so a used ad
                            // is not shown twice and the next load can run.
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    if(listener !=null) {
                                        listener.onAdClosed();
                                    }
                                    interstitialAd = null;
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.d("TAG", "The ad was shown.");
                                    Log.d("interstitial Ad", "Closed");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("Ads","The ad failed to show.");
                                    interstitialAd = null;
                                    if (listener != null) {
                                        listener.onAdFailed();
                                    }
                                }
                            });
                        }
                    });
        }
    }


    /**
     * True from a successful load until the ad is dismissed or fails to show.
     */
    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * context must be an Activity for this cast. With no ad, reportFailure picks the report: true sends
     * onAdFailed, false sends onAdClosed. Nothing is sent without a listener.
     */
    public void showAd(boolean reportFailure) {
        if (interstitialAd != null) {
            // The ad stays in interstitialAd until its dismissal or failure callback clears it.
            interstitialAd.show((Activity)context);

        } else if (listener != null) {
            if (reportFailure) {
                listener.onAdFailed();

            } else {
                listener.onAdClosed();
            }
        }
    }

    /**
     * Does nothing without the loader view. Otherwise it clears paused, then either schedules an
     * offline retry when both the last check and a fresh one find no connection, or resumes the
     * loader and loads a new ad.
     */
    public void onResume() {
        if (loader != null) {
            Log.e("Ads","Starts");
            paused = false;
            if (!connected && !QuizSettings.isOnline(context)) {
                this.connected = false;
                handler.removeCallbacks(retryRunnable);
                if (!paused) {
                    handler.postDelayed(retryRunnable, retryDelayMillis);
                }
            } else {
                loader.resume();
                AdRequest request = new AdRequest.Builder().build();
                loader.loadAd(request);
            }
        }
    }

    /**
     * Sets paused so a retry that fires later returns early, pauses the loader view and drops any
     * queued retry.
     */
    public void onPause() {
        if (loader != null) {
            Log.e("Ads","Pause");
            paused = true;
            loader.pause();
            handler.removeCallbacks(retryRunnable);
        }
    }
}

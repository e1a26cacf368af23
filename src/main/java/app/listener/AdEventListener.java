package app.listener;

/**
 * Outcome of an interstitial handled by InterstitialAdManager.
 */
public interface AdEventListener {
    void onAdLoaded();

    void onAdClosed();

    void onAdFailed();
}

package app.listener;

/**
 * Outcome of an interstitial handled by InterstitialAdManager.
 */
public interface ItemClickListener {
    void onAdLoaded();

    void onAdClosed();

    void onAdFailed();
}

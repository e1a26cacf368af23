// Stand-in for Google Mobile Ads (play-services-ads, not served here):
// the callback a blank full-screen ad reports its (stand-in) showing to.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}

// Stand-in for Google Mobile Ads (play-services-ads, not served here):
// a blank native ad with no content.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}

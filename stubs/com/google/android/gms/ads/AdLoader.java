// Stand-in for Google Mobile Ads (play-services-ads, not served here):
// every native-ad load is filled with a blank NativeAd, posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final NativeAd.OnNativeAdLoadedListener l = listener;
        if (l == null) {
            return;
        }
        StandInFullScreenAd.postOnMainLooper(new Runnable() {
            @Override
            public void run() {
                l.onNativeAdLoaded(new NativeAd());
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The context and ad unit id are dropped here, unlike the real builder; loadAd also
         * ignores its request.
         */
        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}

// Stand-in for Google Mobile Ads (play-services-ads, not served here):
// the shared part of the blank full-screen ads. A load is "filled" by posting the
// caller's callback on the main looper, as a real load would arrive; show() reports
// the ad shown at once and dismissed in a later main-looper message.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class StandInFullScreenAd {
    private FullScreenContentCallback callback;

    protected StandInFullScreenAd() {
    }

    protected static void postOnMainLooper(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback cb = callback;
        if (cb == null) {
            return;
        }
        cb.onAdShowedFullScreenContent();
        postOnMainLooper(new Runnable() {
            @Override
            public void run() {
                cb.onAdDismissedFullScreenContent();
            }
        });
    }
}

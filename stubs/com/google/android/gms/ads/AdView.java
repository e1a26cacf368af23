// Stand-in for Google Mobile Ads (play-services-ads, not served here):
// a plain blank view that keeps its ad unit id, size and last request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        this.lastRequest = request;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}

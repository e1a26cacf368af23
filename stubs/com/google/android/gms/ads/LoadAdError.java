// Stand-in for Google Mobile Ads (play-services-ads, not served here):
// a load error; the stand-in never produces one, as every load is filled.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

// Stand-in for Google Mobile Ads (play-services-ads, not served here):
// the listener told when (stand-in) initialization is complete.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

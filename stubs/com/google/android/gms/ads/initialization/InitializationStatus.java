// Stand-in for Google Mobile Ads (play-services-ads, not served here):
// an empty status object handed to the initialization listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

// Stand-in for the Google Mobile Ads AdMob adapter (play-services-ads, not served here):
// an empty class; only its class literal is used, as a key for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}

// Stand-in for OneSignal (its served AAR needs Firebase Messaging, which is not served
// here): each call only keeps what it is given; no push ever arrives. N1, c1 and C1
// keep the short names the app calls them by.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static Context context;
    private static String appId;
    private static boolean n1Value;
    private static boolean c1Value;
    private static boolean upperC1Value;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        OneSignal.context = context;
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }

    public static void N1(boolean value) {
        n1Value = value;
    }

    public static void c1(boolean value) {
        c1Value = value;
    }

    public static void C1(boolean value) {
        upperC1Value = value;
    }
}

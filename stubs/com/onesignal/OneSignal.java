// Stand-in for OneSignal (its served AAR needs Firebase Messaging, which is not served
// here): each call only keeps what it is given; no push ever arrives. The obfuscated
// method names I0, z1, N1, c1 and C1 are the ones the app calls.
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

    public static void I0(Context context) {
        OneSignal.context = context;
    }

    public static void z1(String appId) {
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

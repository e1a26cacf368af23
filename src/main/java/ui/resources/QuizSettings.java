package ui.resources;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ralnefen.englishtenses.englishgrammar.AlarmNotification;

import app.core.InterstitialAdManager;

/**
 * App-wide settings: the ad flags SplashActivity reads from prefs, the quiz state, the links, the
 * daily reminder and the quiz's interstitial.
 */
public class QuizSettings {

    public static boolean showBanner, showNative, showAppOpen, showSplash;

    /**
     * 1 after a list quiz is submitted, so its answers show in colour; 0 otherwise.
     */
    public static int quizActive = 0;
    public static int questionLimit = 10;
    public static int lastQuestionLimit, lastCorrect, lastWrong;

    public static String dialogTitle = "Daily Reminder";

    public static final String RATE_APP_URL = "market://details?id=com.ralnefen.englishtenses.englishgrammar";
    public static final String RATE_WEB_URL = "https://play.google.com/store/apps/details?id=com.ralnefen.englishtenses.englishgrammar";
    public static final String MORE_APPS_URL = "market://search?q=pub:ralnefen";
    public static final String PRIVACY_URL = "https://example.com/privacy-policy";
    public static final String SHARE_SUBJECT = "English Grammar";
    public static final String SHARE_TEXT = "Learn English grammar rules, verbs and quizzes: " + RATE_WEB_URL;

    /**
     * The quiz's interstitial, loaded by scheduleAd and shown by showInterstitialAd.
     */
    public static InterstitialAdManager interstitial;

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void openLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    private static PendingIntent reminderIntent(Context context) {
        Intent intent = new Intent(context, AlarmNotification.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A repeating alarm that opens AlarmNotification once a day, first a day from now.
     */
    public static void scheduleReminder(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, reminderIntent(context));
    }

    public static void cancelReminder(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(reminderIntent(context));
    }

    /**
     * Shows the quiz's interstitial over activity when one is loaded.
     */
    public static void showInterstitialAd(Activity activity) {
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.interstitialAd.show(activity);
        }
    }

    /**
     * Loads the next interstitial after delayMillis.
     */
    public static void scheduleAd(Context context, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (interstitial == null) {
                interstitial = new InterstitialAdManager(context);
            }
            interstitial.loadInterstitial("");
        }, delayMillis);
    }
}

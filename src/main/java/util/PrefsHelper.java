package util;

import android.content.Context;

import prefs.AppPrefs;
import ui.resources.QuizSettings;

/**
 * The quiz's stored progress and its interstitial cadence, kept in the app's preferences.
 */
public class PrefsHelper {

    public static int getLevel(Context context) {
        return (int) AppPrefs.getInstance(context).getLong("quiz_level", 1);
    }

    public static int getCoins(Context context) {
        return (int) AppPrefs.getInstance(context).getLong("quiz_coins", 0);
    }

    public static void setCoins(Context context, int coins) {
        AppPrefs.getInstance(context).putLong("quiz_coins", coins);
    }

    public static int getBonusPoints(Context context) {
        return (int) AppPrefs.getInstance(context).getLong("quiz_bonus", 0);
    }

    public static void setBonusPoints(Context context, int points) {
        AppPrefs.getInstance(context).putLong("quiz_bonus", points);
    }

    public static int getLives(Context context) {
        return (int) AppPrefs.getInstance(context).getLong("quiz_lives", 6);
    }

    public static int getSavedCount(Context context) {
        return (int) AppPrefs.getInstance(context).getLong("quiz_saved", 0);
    }

    public static void setSavedCount(Context context, int count) {
        AppPrefs.getInstance(context).putLong("quiz_saved", count);
    }

    /**
     * True when no quiz interstitial is held, so one should be loaded.
     */
    public static boolean isAdDue(Context context) {
        return QuizSettings.interstitial == null || !QuizSettings.interstitial.isAdLoaded();
    }

    /**
     * True when one is held and the saved count has reached a multiple of "madcount".
     */
    public static boolean isInterstitialDue(Context context) {
        return !isAdDue(context) && getSavedCount(context) % AppPrefs.getInstance(context).getLong("madcount", 2) == 0;
    }
}

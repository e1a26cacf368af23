/*
 * Wraps one private SharedPreferences file, "app_prefs", in a lazily created shared instance.
 * Getters return the caller's default when a key is absent, and putters write one key per edit.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file. The instance follows the application context it was
 * last asked for.
 */
public class AppPrefs {

    private static AppPrefs instance;
    private final Context context;
    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The contexts are compared by identity. A different application context, such as a fresh
        // one per Robolectric test, replaces the instance and reopens the file.
        if (instance == null || instance.context != app) {
            instance = new AppPrefs(app);
        }
        return instance;
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // a put already sees the new value.
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}

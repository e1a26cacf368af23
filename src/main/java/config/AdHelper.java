package config;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the screen the home ads belong to and whether they are on.
 */
public class AdHelper {

    private final Context context;
    private final Activity activity;
    private final boolean enabled;

    public AdHelper(Context context, Activity activity, boolean enabled) {
        this.context = context;
        this.activity = activity;
        this.enabled = enabled;
    }
}

/*
 * Counts activity lifecycle events in static fields once registered as lifecycle callbacks, so the
 * static queries answer for the whole process. Created and destroyed counts drive
 * hasAliveActivity, and the last paused activity lets isAlarmActivityAlone tell whether the alarm
 * screen is the only one reached; that activity is cleared when every created activity is
 * destroyed.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static int resumedCount,stoppedCount,createdCount,destroyedCount;
    private static Activity currentActivity;

    /**
     * Every new instance resets the shared static counters and the paused activity, so building a
     * second tracker wipes what the first recorded.
     */
    public ActivityTracker() {
        this.resumedCount = 0;
        this.stoppedCount= 0;
        this.createdCount=0;
        this.destroyedCount=0;
        this.currentActivity=null;
    }

    /**
     * Example: three created and two destroyed gives true; equal counts give false.
     */
    public static boolean hasAliveActivity(){
        return createdCount > destroyedCount;
    }

    // True only for the alarm screen while no other activity has been paused
    public static boolean isAlarmActivityAlone(Activity activity){
        if(activity.getClass().getSimpleName().equals("AlarmNotification") && currentActivity!=null){
            return false;
        }
        return createdCount>=destroyedCount
                &&
                activity.getClass().getSimpleName().equals("AlarmNotification")
                &&
                currentActivity==null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.createdCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.resumedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Stays set until the destroyed count catches up with the created count in
        // onActivityDestroyed.
        this.currentActivity=activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.stoppedCount++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.destroyedCount++;
        // Once every created activity is gone, the paused one is forgotten so a later alarm screen
        // can count as alone again.
        if(createdCount==destroyedCount){
            currentActivity=null;
        }
    }
}

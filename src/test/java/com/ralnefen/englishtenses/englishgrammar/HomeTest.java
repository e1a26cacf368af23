/*
 * Robolectric tests for the home screen and the screens it starts. They cover the section buttons
 * with the every-Nth-tap interstitial, the drawer links and rate fallback, and the daily reminder
 * dialog and alarm. They also cover the alarm's splash launch, back handling with the exit dialog,
 * note saving, the home native ad and the app-open ad on return. QuizSettings flags and AppPrefs
 * values are static or stored, so the tests set what they need and reset the flags afterwards.
 * Started activities are read back one at a time from the application's queue.
 */
package com.ralnefen.englishtenses.englishgrammar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.ralnefen.appopenads.AppOpenManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.NoteDatabase;
import prefs.AppPrefs;
import ui.resources.QuizSettings;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The test application. Both started-activity capture and AppPrefs go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the main looper. Tasks posted by the code under test run only when a test idles it
     * or runs its tasks.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /**
     * The flags are static and outlive a test within the same sandbox. Clearing them keeps native
     * and app-open ads out of later tests.
     */
    @After
    public void resetFlags() {
        QuizSettings.showNative = false;
        QuizSettings.showAppOpen = false;
    }

    /**
     * setup() takes the activity through create, start and resume, and idle runs the work that
     * posts. Clearing the queue afterwards means next() returns only intents caused by the test's
     * own actions.
     */
    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        looper.idle();
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /**
     * The drawer's settle animation advances in computeScroll. Letting a second pass before
     * calling it, then idling, lets an open or close finish before isDrawerOpen is checked.
     */
    private void frame(MainActivity main) {
        looper.idleFor(Duration.ofSeconds(1));
        main.mDrawer.computeScroll(); // what a drawn frame does
        looper.idle();
    }

    /**
     * Reflective access to a private field. The tests use it to reset NoteDatabase's singleton,
     * read Global's appOpenManager and walk LifecycleRegistry's observer map.
     */
    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Pops the oldest started activity intent, or returns null when nothing has been started since
     * the last pop or clear.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * With checkActivities on, starting an intent that nothing resolves fails. Only the web rate
     * URL is given a resolver here, so the market link cannot open and the code must fall back to
     * the web link.
     */
    private void noStoreApp() {
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(QuizSettings.RATE_WEB_URL)), new ResolveInfo());
    }

    /**
     * With madcount 3, the third tap matches the saved count being a multiple of 3. That tap is
     * expected to start nothing until the looper idles. The other taps are checked only after
     * idling, so the loop passes whether or not they wait too.
     */
    @Test
    public void sectionsOpenTheirScreensEveryThirdTapAfterTheAd() {
        AppPrefs.getInstance(app).putLong("madcount", 3);
        MainActivity main = home();
        int[] ids = {R.id.btnGrammarRules, R.id.btnPunctuationRule, R.id.btnSpeakingPractice, R.id.btnMostCommonVerbs,
                R.id.btnIrregularVerb, R.id.btnPhrasalVerbs, R.id.btnNouns, R.id.btnQuiz};
        Class<?>[] screens = {CategoriesList.class, CategoriesList.class, VocabularyList.class, VerbsList.class,
                VerbsList.class, VerbsList.class, NounsList.class, QuizesList.class};
        // Each pair is the extra key and value the matching screen must receive, in the same order
        // as ids and screens.
        String[][] extras = {{"CatID", "1"}, {"CatID", "2"}, {"CatID", "3"}, {"Type", "1"}, {"Type", "3"}, {"Type", "2"},
                {"title", "Non Verb Adjectives"}, {"CatID", "5"}};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            if (i == 2) assertNull(next());
            looper.idle();
            Intent it = next();
            assertEquals(screens[i].getName(), it.getComponent().getClassName());
            assertEquals(extras[i][1], it.getStringExtra(extras[i][0]));
        }
    }

    @Test
    public void drawerItemsOpenTheirTargets() {
        MainActivity main = home();
        Menu menu = main.mNavigationView.getMenu();
        // Sharing is expected as an ACTION_CHOOSER whose EXTRA_INTENT is an ACTION_SEND carrying
        // SHARE_TEXT.
        main.onNavigationItemSelected(menu.findItem(R.id.nav_share));
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(QuizSettings.SHARE_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));

        main.onNavigationItemSelected(menu.findItem(R.id.nav_more));
        assertEquals(QuizSettings.MORE_APPS_URL, next().getDataString());
        main.onNavigationItemSelected(menu.findItem(R.id.nav_about));
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
        main.onNavigationItemSelected(menu.findItem(R.id.nav_privacy));
        assertEquals(QuizSettings.PRIVACY_URL, next().getDataString());
        main.onNavigationItemSelected(menu.findItem(R.id.nav_rate));
        assertEquals(QuizSettings.RATE_APP_URL, next().getDataString());

        // After this call the market intent has no handler, so the same rate item must open
        // RATE_WEB_URL instead.
        noStoreApp();
        main.onNavigationItemSelected(menu.findItem(R.id.nav_rate));
        assertEquals(QuizSettings.RATE_WEB_URL, next().getDataString());
    }

    /**
     * Opens the reminder settings dialog, picks a list row (position and id both equal item),
     * confirms with the positive button and idles so posted work finishes.
     */
    private void chooseReminder(MainActivity main, int item) {
        main.onNavigationItemSelected(main.mNavigationView.getMenu().findItem(R.id.nav_settings));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getListView().performItemClick(null, item, item);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        looper.idle();
    }

    @Test
    public void reminderSettingStoresChoiceAndSchedulesAlarm() {
        MainActivity main = home();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Row 1 turns the reminder off. The default passed to getBoolean is the opposite of the
        // expected value, so a missing key would fail the check.
        chooseReminder(main, 1);
        assertFalse(AppPrefs.getInstance(app).getBoolean("is_daily", true));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Row 0 turns it on. The scheduled alarm's PendingIntent must target AlarmNotification,
        // which is the intent reminderIntent builds.
        chooseReminder(main, 0);
        assertTrue(AppPrefs.getInstance(app).getBoolean("is_daily", false));
        Intent saved = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmNotification.class.getName(), saved.getComponent().getClassName());
    }

    /**
     * With no live activity, AlarmNotification is expected to start SplashActivity with FROM_NOTIF
     * true and finish. After a MainActivity is created and paused, so still alive, it must start
     * nothing and still finish.
     */
    @Test
    public void alarmStartsSplashOnlyWhenNoActivityIsAlive() {
        AlarmNotification alarm = Robolectric.buildActivity(AlarmNotification.class).create().get();
        Intent splash = next();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("FROM_NOTIF", false));
        assertTrue(alarm.isFinishing());

        Robolectric.buildActivity(MainActivity.class).setup().pause();
        shadowOf(app).clearNextStartedActivities();
        alarm = Robolectric.buildActivity(AlarmNotification.class).create().get();
        assertNull(next());
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void backClosesDrawerThenExitDialogRatesOrFinishes() {
        // Turning the native flag on makes the exit dialog's template visible, until app_purchased
        // later hides it.
        QuizSettings.showNative = true;
        MainActivity main = home();
        main.mDrawer.openDrawer(GravityCompat.START);
        frame(main);
        assertTrue(main.mDrawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the open drawer, so no dialog may appear yet.
        main.onBackPressed();
        frame(main);
        assertFalse(main.mDrawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        main.onBackPressed();
        looper.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, d.findViewById(R.id.my_template).getVisibility());
        d.findViewById(R.id.btn_rate).performClick();
        // The rate button uses the running app's own package in the market link and leaves the
        // activity running.
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        assertFalse(main.isFinishing());
        noStoreApp();
        main.onBackPressed();
        looper.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        assertEquals(QuizSettings.RATE_WEB_URL, next().getDataString());

        // With app_purchased stored, the exit dialog's template is expected to be GONE. Its no
        // button then finishes the activity.
        AppPrefs.getInstance(app).putBoolean("app_purchased", true);
        main.onBackPressed();
        looper.idle();
        d = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, d.findViewById(R.id.my_template).getVisibility());
        d.findViewById(R.id.btn_no).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noteTitleIsSavedOnceAndNeverEmpty() throws Exception {
        // Clears NoteDatabase's static instance so this test opens a fresh database on its own
        // application rather than one left by an earlier test.
        field(NoteDatabase.class, "instance").set(null, null);
        MainActivity main = home();
        // Saving before any onTitleChanged call is expected to be refused with the empty-title
        // toast, even though a title is passed.
        main.onSaveNote("Intro");
        assertEquals("Title cannot be empty", ShadowToast.getTextOfLatestToast());
        main.onTitleChanged("Intro");
        main.onSaveNote("Intro");
        assertEquals("Note Saved", ShadowToast.getTextOfLatestToast());

        // Writes a row titled Intro straight into tbl_records. It uses the five columns named in
        // the SQL.
        SQLiteDatabase db = app.openOrCreateDatabase("notes_db", 0, null);
        db.execSQL("insert into tbl_records(title, note, lang_code, country_code, date_time) values (?, ?, ?, ?, ?)",
                new Object[]{"Intro", "text", "en", "US", "2024-01-01"});
        db.close();
        // Clearing recorded toasts lets the next assertNull show that this save produced no toast
        // at all.
        ShadowToast.reset();
        main.onSaveNote("Intro");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeNativeAdFollowsMnat() {
        // mnat true is expected to show the template and hide the shimmer placeholder. False hides
        // both.
        AppPrefs.getInstance(app).putBoolean("mnat", true);
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_template).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.shimmer_view_container).getVisibility());

        AppPrefs.getInstance(app).putBoolean("mnat", false);
        main = home();
        assertEquals(View.GONE, main.findViewById(R.id.my_template).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.shimmer_view_container).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appOpenAdShowsOnReturnAndNextOneLoads() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        QuizSettings.showAppOpen = true;
        // Reading Global's field from app assumes the test application is a Global, whose app-open
        // manager is the one under test.
        AppOpenManager ads = (AppOpenManager) field(Global.class, "appOpenManager").get(app);
        // earlier tests' Globals left their managers observing the process
        LifecycleRegistry reg = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Every observer except this manager is removed, so only it reacts when the process starts
        // and stops below.
        List<LifecycleObserver> stale = new ArrayList<>();
        for (Map.Entry<LifecycleObserver, ?> e : (Iterable<Map.Entry<LifecycleObserver, ?>>) field(LifecycleRegistry.class, "mObserverMap").get(reg))
            if (e.getKey() != ads) stale.add(e.getKey());
        stale.forEach(reg::removeObserver);
        // The process must start out only CREATED, so the first resume counts as a move to the
        // foreground.
        assertEquals(Lifecycle.State.CREATED, reg.getCurrentState());

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        try {
            c.start().resume();
            // The ad is loaded by posted work, so it is unavailable right after resume and
            // available after one idle.
            assertFalse(ads.isAdAvailable());
            looper.idle();
            assertTrue(ads.isAdAvailable());
            c.pause().stop();
            // ProcessLifecycleOwner reports the process stop after a short delay, so a second of
            // idling is needed before the state drops back to CREATED.
            looper.idleFor(Duration.ofSeconds(1));
            assertEquals(Lifecycle.State.CREATED, reg.getCurrentState());
            c.restart().resume();
            while (ads.isAdAvailable() && !looper.isIdle()) looper.runOneTask();
            assertFalse(ads.isAdAvailable());
            looper.idle();
            assertTrue(ads.isAdAvailable());
        } finally {
            // Stopping in finally keeps the process lifecycle from staying started and feeding
            // later tests.
            c.pause().stop();
            looper.idleFor(Duration.ofSeconds(1));
        }
    }
}

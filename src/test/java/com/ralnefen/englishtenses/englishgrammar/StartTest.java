/*
 * Robolectric tests of the launch path. The splash screen saves an ad count and shows its start
 * button only after a delay. Tapping the button opens MainActivity, passes the notification flag
 * on and closes the splash. A LINK extra makes the splash open that URL straight away.
 */
package com.ralnefen.englishtenses.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsStartAfterDelayAndTapReachesHome() {
        // The manifest must name Global as the application class, so its start-up code runs before
        // the splash screen.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Global);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Running the posted start-up work is expected to leave the saved count at 2.
        assertEquals(2, AppPrefs.getInstance(splash).getLong("madcount", 0));

        Button start = splash.findViewById(R.id.btn_letsgo);
        assertEquals(View.GONE, start.getVisibility());
        // Six simulated seconds is enough for the splash delay to pass and show the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(home.getBooleanExtra("FROM_NOTIF", true));
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Each of the eight section buttons on the home screen must be visible.
        int[] sections = {R.id.btnGrammarRules, R.id.btnPunctuationRule, R.id.btnSpeakingPractice,
                R.id.btnMostCommonVerbs, R.id.btnIrregularVerb, R.id.btnPhrasalVerbs, R.id.btnNouns, R.id.btnQuiz};
        for (int id : sections) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void linkExtraOpensTheLinkAndNotificationFlagIsPassedOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("LINK", "https://example.com/lesson").putExtra("FROM_NOTIF", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The view intent for the link starts during setup, before the start button exists to tap.
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/lesson", link.getDataString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        splash.findViewById(R.id.btn_letsgo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity already took the link intent, so this is the home intent. The
        // default of false means the flag must be passed on as true.
        assertTrue(shadowOf(splash).getNextStartedActivity().getBooleanExtra("FROM_NOTIF", false));
    }
}

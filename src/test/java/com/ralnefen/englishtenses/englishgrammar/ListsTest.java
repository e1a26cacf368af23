/*
 * Robolectric tests for the list and detail screens: rules, category detail, vocabulary, verbs,
 * nouns, about, push links, the banner flag and the quiz answer lookup. The helpers lay out each
 * RecyclerView at a fixed size so its rows exist as child views. The tests then count rows, read
 * their text views, filter through the SearchView and tap rows to read the intent that was
 * started.
 */
package com.ralnefen.englishtenses.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.core.RulesDatabase;
import prefs.AppPrefs;
import ui.resources.QuizSettings;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Run before and after each test, because showBanner is static and could be left on by any
     * other test.
     */
    @Before
    @After
    public void resetFlags() {
        QuizSettings.showBanner = false;
    }

    /**
     * extras are key-value pairs taken two at a time: ("CatID", "1") puts CatID=1. An odd count
     * indexes past the end and throws.
     */
    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) in.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(cls, in).setup().get();
    }

    /**
     * Without measure and layout the RecyclerView creates no child rows. At 1080x1920,
     * getChildCount counts only the rows that fit, so these lists are expected to be short enough
     * to fit entirely.
     */
    private static RecyclerView rv(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rvSearchResult);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Sets the query without submitting it, so the list must filter on text change alone. The
     * count comes from a fresh layout.
     */
    private static int search(Activity a, String q) {
        ((SearchView) a.findViewById(R.id.searchView)).setQuery(q, false);
        return rv(a).getChildCount();
    }

    private static String text(Activity a, int row, int id) {
        return ((TextView) rv(a).getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Clicks the row's top layout and returns the intent it started. It returns null when nothing
     * started, as when a tap waits for an interstitial.
     */
    private static Intent tap(Activity a, int row) {
        rv(a).getChildAt(row).findViewById(R.id.ll_item_view_top).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Strips HTML to the plain text a TextView shows, so details can be compared with what the
     * screen displays.
     */
    private static String html(String s) {
        return Html.fromHtml(s).toString();
    }

    @Test
    public void rulesListFiltersAndOpensCategory() {
        CategoriesList list = start(CategoriesList.class, "CatID", "1", "title", "Grammar Rules");
        assertEquals(4, rv(list).getChildCount());
        assertEquals("Present Simple Tense", text(list, 0, R.id.tvEnglish));
        // "ARTICLES" matching "Articles: a, an and the" shows the filter ignores case. An empty
        // query brings back all four rows.
        assertEquals(1, search(list, "ARTICLES"));
        assertEquals("Articles: a, an and the", text(list, 0, R.id.tvEnglish));
        assertEquals(4, search(list, ""));

        Intent detail = tap(list, 0);
        assertEquals(CategoryDetailMain.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("CatID"));
        assertEquals("Present Simple Tense", detail.getStringExtra("title"));
        assertTrue(detail.getStringExtra("details").startsWith("The present simple describes"));
    }

    @Test
    public void categoryWithThreeRulesShowsTitleRowAndAllRules() {
        CategoryDetailMain main = Robolectric.buildActivity(CategoryDetailMain.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryDetailMain.class)
                        .putExtra("CatID", "1").putExtra("title", "Present Simple Tense")
                        .putExtra("details", "The present simple")).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rvSearchResult).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sv).getVisibility());
        // Category 1 with three rules gives four rows: a first row showing the details text, then
        // three rules numbered 1 to 3, each with its heading and text in separate views.
        assertEquals(4, rv(main).getChildCount());
        assertEquals("The present simple", text(main, 0, R.id.tvEnglish));
        for (int i = 1; i <= 3; i++) assertEquals(String.valueOf(i), text(main, i, R.id.tvNum));
        assertEquals("Uses", text(main, 3, R.id.tvHeading));
        assertEquals("Habits, general truths, timetables and states.", text(main, 3, R.id.tvEnglish));

        Intent rule = tap(main, 1);
        assertEquals(CategoryDetail.class.getName(), rule.getComponent().getClassName());
        String details = rule.getStringExtra("details");
        assertTrue(details.startsWith("<b>Affirmative:</b> I/you/we/they"));
        CategoryDetail shown = Robolectric.buildActivity(CategoryDetail.class, rule).setup().get();
        // The detail screen is started with the very intent the tap produced, so its extras arrive
        // unchanged and are shown as rendered HTML.
        assertEquals(html(details), ((TextView) shown.findViewById(R.id.tvDetail)).getText().toString());
    }

    @Test
    public void categoryWithoutRulesShowsItsText() {
        CategoryDetailMain main = start(CategoryDetailMain.class, "CatID", "4",
                "title", "Countable and Uncountable Nouns", "details", "<b>Countable nouns</b> name things");
        // With no rules, the list is hidden and the scroll view shows the details with HTML tags
        // rendered away.
        assertEquals(View.GONE, main.findViewById(R.id.rvSearchResult).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sv).getVisibility());
        assertEquals("Countable nouns name things",
                ((TextView) main.findViewById(R.id.tvDetail)).getText().toString());
    }

    @Test
    public void everyThirdTapWaitsForInterstitial() {
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putLong("madcount", 3);
        CategoriesList list = start(CategoriesList.class, "CatID", "1", "title", "Grammar Rules");
        // Idling first lets the interstitial load. With madcount 3, the first two taps open at
        // once and the third waits until the next idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", tap(list, 0).getStringExtra("CatID"));
        assertEquals("2", tap(list, 1).getStringExtra("CatID"));
        assertNull(tap(list, 2));
        shadowOf(Looper.getMainLooper()).idle();
        Intent after = shadowOf(list).getNextStartedActivity();
        assertEquals(CategoryDetailMain.class.getName(), after.getComponent().getClassName());
        assertEquals("3", after.getStringExtra("CatID"));
    }

    @Test
    public void vocabularyListsPlainNamesAndOpensDetail() {
        VocabularyList list = start(VocabularyList.class, "CatID", "3", "title", "Vocabulary");
        assertEquals(4, rv(list).getChildCount());
        assertEquals("Commonly Misspelled Words", text(list, 0, R.id.tvEnglish));
        // "words" matches two names. After "directions" only one row is left, so the later tap on
        // row 0 opens Asking for Directions.
        assertEquals(2, search(list, "words"));
        assertEquals(1, search(list, "directions"));

        Intent detail = tap(list, 0);
        assertEquals(VocabularyDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Asking for Directions", detail.getStringExtra("title"));
        String details = detail.getStringExtra("details");
        assertTrue(details.startsWith("<b>Asking the way</b>"));
        VocabularyDetail shown = Robolectric.buildActivity(VocabularyDetail.class, detail).setup().get();
        assertEquals(html(details), ((TextView) shown.findViewById(R.id.tvDetail)).getText().toString());
    }

    @Test
    public void verbsListShowsOneTypeAndSearchesVerb() {
        VerbsList irregular = start(VerbsList.class, "Type", "3", "title", "Irregular Verbs");
        assertEquals(5, rv(irregular).getChildCount());
        assertEquals("go - went - gone", text(irregular, 0, R.id.tvEnglish));
        VerbsList phrasal = start(VerbsList.class, "Type", "2", "title", "Phrasal Verbs");
        assertEquals("give up", text(phrasal, 0, R.id.tvEnglish));
        // Type 2 and type 3 give different rows at the same position, showing each list holds only
        // its own type.
        assertNotEquals(text(phrasal, 4, R.id.tvEnglish), text(irregular, 4, R.id.tvEnglish));
        assertEquals(1, search(irregular, "took"));
        assertEquals("take - took - taken", text(irregular, 0, R.id.tvEnglish));
        // No irregular verb row is expected to match "meaning".
        assertEquals(0, search(irregular, "meaning"));
    }

    @Test
    public void nounsListShowsWordsAndSearchesContent() {
        NounsList list = start(NounsList.class, "title", "Words");
        assertEquals(8, rv(list).getChildCount());
        // Nouns are searched by their content text. Here one row matches, and its content starts
        // with the word and its part of speech.
        assertEquals(1, search(list, "easily broken"));
        assertTrue(text(list, 0, R.id.tvContent).startsWith("fragile (adjective)"));
        assertEquals(8, search(list, ""));
    }

    @Test
    public void aboutShowsTitleAndText() {
        AboutActivity about = start(AboutActivity.class);
        assertEquals("About Us", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle().toString());
        ArrayList<View> found = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(found,
                about.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the whole window is expected to show the about text.
        assertEquals(1, found.size());
    }

    @Test
    public void pushOpensLinkAndFinishesWhenLeft() {
        ActivityController<PushNotification> c = Robolectric.buildActivity(PushNotification.class,
                new Intent().putExtra("LINK", "https://example.com/news")).setup();
        // The LINK extra is expected to open at once as ACTION_VIEW. The screen finishes once it
        // is paused.
        Intent view = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/news", view.getDataString());
        c.pause();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void bannerOnlyWhenFlagOn() {
        QuizSettings.showBanner = true;
        ViewGroup on = start(CategoriesList.class, "CatID", "1", "title", "t").findViewById(R.id.bannerContainer);
        // With the flag on, the container is expected to hold exactly one AdView. With it off, it
        // stays empty.
        assertEquals(1, on.getChildCount());
        assertTrue(on.getChildAt(0) instanceof AdView);
        QuizSettings.showBanner = false;
        ViewGroup off = start(CategoriesList.class, "CatID", "1", "title", "t").findViewById(R.id.bannerContainer);
        assertEquals(0, off.getChildCount());
    }

    @Test
    public void quizAnswerLooksUpOptionCode() {
        RulesDatabase db = new RulesDatabase(RuntimeEnvironment.getApplication());
        // An unknown quiz id is expected to give an empty string rather than null. Id 13 gives its
        // option code, "C".
        assertEquals("", db.getQuizAnswer("9999"));
        assertEquals("C", db.getQuizAnswer("13"));
    }
}

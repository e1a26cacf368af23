/*
 * Robolectric tests drive the quiz screens through their views and the main looper: the quiz list
 * opens a quiz, answering colours the rows and moves on after a 2-second wait, and finishing opens
 * the review screen. Another test covers the list-style quiz, which is scored on submit. The app
 * keeps state in static QuizSettings fields, and tests set these before building activities.
 * AppPrefs holds saved values between activity instances.
 */
package com.ralnefen.englishtenses.englishgrammar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import prefs.AppPrefs;
import ui.resources.QuizQuestion;
import ui.resources.QuizSettings;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    // right letters of CatID 12's first ten questions (DB)
    private static final String ANSWERS = "ABBCBCAACA";
    /**
     * Indexed by an answer letter minus 'A', so 'A' picks a_layout and 'C' (index 2) picks
     * c_layout.
     */
    private static final int[] ROWS = {R.id.a_layout, R.id.b_layout, R.id.c_layout, R.id.d_layout};

    /**
     * Tests and the app both write these static fields, so they are put back after each test;
     * otherwise a banner flag, an active quiz or a loaded interstitial from one test could carry
     * into the next.
     */
    @After
    public void resetStatics() {
        QuizSettings.showBanner = false;
        QuizSettings.quizActive = 0;
        QuizSettings.interstitial = null;
    }

    /**
     * Advances the simulated clock by ms and runs each main-looper task that falls due; idle(0)
     * runs only what is already due.
     */
    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Gives the drawable resource the background was inflated from, so checks compare R.drawable
     * ids rather than pixels.
     */
    private static int bg(Activity a, int id) {
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * setup() takes the activity through create, start and resume, so the first question is
     * already shown when this returns.
     */
    private static QuizDetailActivity startQuiz() {
        Intent i = new Intent().putExtra("CatID", "12").putExtra("title", "Quiz 1: Verb Tenses");
        return Robolectric.buildActivity(QuizDetailActivity.class, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void quizListOpensQuizThatMarksCountsReviewsAndKeepsCoins() {
        QuizSettings.showBanner = false;
        QuizSettings.interstitial = null;
        QuizesList list = Robolectric.buildActivity(QuizesList.class,
                new Intent().putExtra("CatID", "5").putExtra("title", "Quiz")).setup().get();
        // Lets posted work run so the list's rows exist; category 5 is expected to hold exactly
        // two quizzes.
        idle(0);
        RecyclerView rv = list.rvSearchResult;
        assertEquals(2, rv.getChildCount());
        assertEquals("Quiz 2: Articles, Prepositions and Punctuation",
                ((TextView) rv.getChildAt(1).findViewById(R.id.tvEnglish)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.ll_item_view_top).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(QuizDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("CatID"));
        assertEquals("Quiz 1: Verb Tenses", open.getStringExtra("title"));

        QuizDetailActivity quiz = Robolectric.buildActivity(QuizDetailActivity.class, open).setup().get();
        // The first question's right letter is A, so this answer is counted right and its row
        // turns green.
        quiz.findViewById(R.id.a_layout).performClick();
        assertEquals(R.drawable.right_gradient, bg(quiz, R.id.a_layout));
        assertEquals("1", text(quiz, R.id.txtTrueQuestion));
        // After 2 seconds the next question replaces the first and the row backgrounds return to
        // answerbg.
        idle(2000);
        assertEquals("2/10", text(quiz, R.id.txt_question));
        assertEquals(R.drawable.answerbg, bg(quiz, R.id.a_layout));
        // Question 2's right letter is B: picking A marks A wrong, shows B as right and counts one
        // wrong answer.
        quiz.findViewById(R.id.a_layout).performClick();
        assertEquals(R.drawable.wrong_gradient, bg(quiz, R.id.a_layout));
        assertEquals(R.drawable.right_gradient, bg(quiz, R.id.b_layout));
        assertEquals("1", text(quiz, R.id.txtFalseQuestion));
        idle(2000);
        // Answers questions 3 to 10 correctly, using each letter's index into ROWS.
        for (int i = 2; i < 10; i++) {
            assertEquals((i + 1) + "/10", text(quiz, R.id.txt_question));
            quiz.findViewById(ROWS[ANSWERS.charAt(i) - 'A']).performClick();
            idle(2000);
        }
        // One right answer before the loop plus eight in it gives 9.
        assertEquals("9", text(quiz, R.id.txtTrueQuestion));
        Intent review = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(10, ((List<?>) review.getSerializableExtra("questionlist")).size());
        // The quiz closes itself after opening the review. The coin total read below from a new
        // quiz is 9 × 5 − 2 = 43, so it starts at 0 and is kept between activity instances.
        assertTrue(quiz.isFinishing());

        // 9 right (+5), 1 wrong (-2)
        assertEquals("43", text(startQuiz(), R.id.txtScore));
    }

    @Test
    public void quizWithoutQuestionsGoesStraightToReview() {
        // Category 1 has no questions, so the review opens during setup with no idling needed.
        QuizDetailActivity quiz = Robolectric.buildActivity(QuizDetailActivity.class,
                new Intent().putExtra("CatID", "1").putExtra("title", "No quiz")).setup().get();
        Intent review = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void quizShowsInterstitialEveryMadcountRightAnswers() {
        QuizSettings.showBanner = false;
        QuizSettings.interstitial = null;
        QuizDetailActivity quiz = startQuiz();
        // Sets the saved count the ad check reads before any answer is given.
        AppPrefs.getInstance(quiz).putLong("madcount", 3);
        boolean[] held = new boolean[4];
        for (int i = 0; i < 4; i++) {
            quiz.findViewById(ROWS[ANSWERS.charAt(i) - 'A']).performClick();
            idle(2000);
            // Records, after each answer and its 2-second idle, whether an interstitial is held
            // and loaded; the idle also runs the ad load's posted callback.
            held[i] = QuizSettings.interstitial != null && QuizSettings.interstitial.isAdLoaded();
        }
        // loaded after the first answer, shown (and used up) at saved count 3
        assertArrayEquals(new boolean[]{true, true, true, false}, held);
    }

    @Test
    public void quizScreenHasOneBannerWhenBannersOn() {
        QuizSettings.showBanner = true;
        // One child means the banner is added once, not once per lifecycle step.
        ViewGroup banner = startQuiz().findViewById(R.id.bannerContainer);
        assertEquals(1, banner.getChildCount());
    }

    /**
     * Type 4 needs four options and any other type reads only two, so C and D stay unset for a
     * two-option question.
     */
    private static QuizQuestion question(int type, String answer, String... options) {
        QuizQuestion q = new QuizQuestion();
        q.setType(type);
        q.setAnswer(answer);
        q.setQuestion("Q" + type);
        q.setOptionA(options[0]);
        q.setOptionB(options[1]);
        if (type == 4) {
            q.setOptionC(options[2]);
            q.setOptionD(options[3]);
        }
        return q;
    }

    @Test
    public void reviewShowsAllCardsOfFourOptionQuestionAfterTwoOptionOne() {
        QuizSettings.showBanner = false;
        ArrayList<QuizQuestion> list = new ArrayList<>();
        list.add(question(2, "A", "Correct", "Incorrect"));
        list.add(question(4, "D", "a", "b", "c", "d"));
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class,
                new Intent().putExtra("questionlist", list)).setup().get();
        // Going back from the first question must keep it at 1/2.
        review.findViewById(R.id.prev).performClick();
        assertEquals("1/2", text(review, R.id.questionNo));
        // A two-option question hides the C and D cards.
        assertEquals(View.GONE, review.findViewById(R.id.cardView_C).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.cardView_D).getVisibility());

        // The second click past the last question must stay on 2/2.
        review.findViewById(R.id.next).performClick();
        review.findViewById(R.id.next).performClick();
        assertEquals("2/2", text(review, R.id.questionNo));
        for (int id : new int[]{R.id.cardView_A, R.id.cardView_B, R.id.cardView_C, R.id.cardView_D}) {
            assertEquals(View.VISIBLE, review.findViewById(id).getVisibility());
        }
        assertEquals("d", text(review, R.id.btnOpt4));
        // The right answer, D, gets the right_gradient background.
        assertEquals(R.drawable.right_gradient, bg(review, R.id.d_layout));

        // Going back hides D again, so card visibility is set for each question, not kept from the
        // last one.
        review.findViewById(R.id.prev).performClick();
        assertEquals("1/2", text(review, R.id.questionNo));
        assertEquals(View.GONE, review.findViewById(R.id.cardView_D).getVisibility());
    }

    /**
     * Robolectric lays out nothing until the list is measured. A 30000-px height gives all 12 rows
     * view holders; otherwise findViewHolderForAdapterPosition gives null for rows off screen.
     */
    private static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
    }

    /**
     * The radio buttons sit in letter order, so 'C' is child 2.
     */
    private static RadioButton option(RecyclerView rv, int row, char letter) {
        View item = rv.findViewHolderForAdapterPosition(row).itemView;
        return (RadioButton) ((RadioGroup) item.findViewById(R.id.radioGroup)).getChildAt(letter - 'A');
    }

    @Test
    public void listQuizSubmitScoresThreeOfTenAndColoursAnswers() {
        QuizSettings.showBanner = false;
        QuizSettings.quizActive = 0;
        QuizDetail quiz = Robolectric.buildActivity(QuizDetail.class,
                new Intent().putExtra("CatID", "12").putExtra("title", "Quiz 1")).setup().get();
        RecyclerView rv = quiz.rvSearchResult;
        layOut(rv);
        // Ten question rows plus two more, the last (position 11) holding the submit button.
        assertEquals(12, rv.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            char right = ANSWERS.charAt(i);
            // Rows 0 to 2 get their right letter; later rows get a wrong one, B when the right
            // letter is A and A otherwise. For example row 3, right C, gets A, giving 3 / 10.
            option(rv, i, i < 3 ? right : right == 'A' ? 'B' : 'A').performClick();
        }
        rv.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.btnSubmit).performClick();
        TextView result = quiz.findViewById(R.id.tvCorrectAnswers);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("Your Result\n3 / 10", result.getText().toString());

        // A second layout binds the rows again so they show the colours set on submit.
        layOut(rv);
        int green = quiz.getColor(R.color.green);
        // Row 0's chosen and right A is green; row 3's right C is green and its chosen A is red.
        assertEquals(green, option(rv, 0, 'A').getCurrentTextColor());
        assertEquals(green, option(rv, 3, 'C').getCurrentTextColor());
        assertEquals(quiz.getColor(R.color.red), option(rv, 3, 'A').getCurrentTextColor());

        // A category with no quiz shows the details text in the scroll view, with the HTML tags
        // removed.
        QuizDetail none = Robolectric.buildActivity(QuizDetail.class, new Intent().putExtra("CatID", "1")
                .putExtra("title", "Rules").putExtra("details", "<b>No quiz</b> yet")).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.sv).getVisibility());
        assertEquals("No quiz yet", text(none, R.id.tvDetail));
    }
}

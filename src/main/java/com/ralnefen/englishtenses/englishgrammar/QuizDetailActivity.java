/*
 * Runs a multiple-choice quiz for one category. onCreate reads the category's quiz rows and each
 * row's option rows from RulesDatabase, and turns every row with two, three or four options into a
 * QuizQuestion; bindViews then draws the first question. Each tap on an option row goes to
 * onClick. It appends a copy of the question, with the chosen text, to the static reviewList,
 * colours the tapped and right rows, updates the counters and coins, advances currentIndex and
 * posts resetRunnable, which draws the next question two seconds later. When currentIndex reaches
 * QuizSettings.questionLimit or the end of the list, openReviewScreen copies the totals into
 * QuizSettings, starts ReviewActivity with reviewList and finishes. Coins and bonus points are
 * loaded from PrefsHelper and written back after correct answers, and ads go through QuizSettings
 * when PrefsHelper reports one is due.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.core.RulesDatabase;
import app.model.QuizCategory;
import app.model.QuizOption;
import util.PrefsHelper;
import ui.resources.QuizQuestion;
import ui.resources.QuizSettings;

import java.util.ArrayList;
import java.util.List;

public class QuizDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Loaded from preferences in bindViews; static, so every instance of this activity shares one
     * value.
     */
    private static int level = 1;
    /**
     * Set to this in onCreate before any read, and used for preferences, animations and the
     * database.
     */
    public Context context;

    /**
     * trueCountText and falseCountText show correctCount and wrongCount, padded with a space on
     * each side once the first answer is counted.
     */
    TextView trueCountText, falseCountText, questionText;
    RelativeLayout choiceLayoutA, choiceLayoutB, choiceLayoutC, choiceLayoutD;
    RelativeLayout layoutA, layoutB,layoutC,layoutD;
    boolean answerLocked = false;
    /**
     * Answers are judged against the text of optionA to optionD (ids option_a to option_d), while
     * showQuestion writes each question's options into optionOneText to optionFourText (ids
     * btnOpt1 to btnOpt4), and the review copy records the latter as the selected text.
     */
    private TextView optionA, optionB, optionC,optionD, questionCounter,optionOneText,optionTwoText,optionThreeText,optionFourText,levelText;
    TextView scoreText, coinCountText;
    /**
     * currentIndex is the position in questions of the question on screen, and onClick moves it
     * forward before the delayed reset draws it. coins goes up by 5 per correct answer and down by
     * 2 per wrong one, with no lower bound applied here. For example, a stored value of 10, then
     * one right and one wrong answer, gives 13.
     */
    private int currentIndex = 0, pendingScore = 0, coins = 0, bonusPoints = 0, hintPoints = 0;
    public int lifeCount = 6, maxLives = 6;
    private int correctCount = 0, wrongCount = 0;

    /**
     * Static, so it outlives this activity. Each judged tap appends one QuizQuestion, onCreate
     * clears the list, and openReviewScreen passes it to ReviewActivity under the "questionlist"
     * extra.
     */
    public static ArrayList reviewList=new ArrayList();

    LinearLayout bannerContainer;
    AdView bannerAdView;

    /**
     * Created with the thread that constructs the activity, so the posted resetRunnable runs on
     * the UI thread and may touch views.
     */
    private final Handler handler = new Handler();
    public ImageView backButton, settingButton, fiftyFiftyIcon;
    private Animation rightAnswerAnim;
    Animation animRightA,animRightB,animRightC,animRightD,fadeOutAnim;

    /**
     * Filled with QuizQuestion objects in onCreate. The list is raw, so every read casts.
     */
    public List questions=new ArrayList<>();
    /**
     * QuizCategory rows returned by database.getQuizzes for categoryId, one per question before
     * filtering.
     */
    public List records =new ArrayList<>();
    /**
     * The QuizOption rows of the record being converted, replaced on each loop pass in onCreate.
     */
    private List optionRecords =null;
    RulesDatabase database;
    /**
     * categoryId and title are replaced in onCreate by the launching intent's "CatID" and "title"
     * extras.
     */
    String categoryId="",title="Title",subtitle="";
    /**
     * Working copy of the stored counter that onCorrectAnswer increments.
     */
    int savedCount;
    Intent intent;

    public long lastTime=0;
    /**
     * Posted after every answer. It puts all four rows back to the plain background, stops the
     * pulsing right-answer animation and draws the question at currentIndex, which the click
     * handler has already advanced.
     */
    private final Runnable resetRunnable = () -> {
        // Unlocked before showQuestion so that taps on the new question take the judging branch of
        // onClick.
        answerLocked = false;
        choiceLayoutA.setBackgroundResource(R.drawable.answerbg);
        choiceLayoutB.setBackgroundResource(R.drawable.answerbg);
        choiceLayoutC.setBackgroundResource(R.drawable.answerbg);
        choiceLayoutD.setBackgroundResource(R.drawable.answerbg);
        // Stops the infinitely repeating rightAnswerAnim. Without this, the last right row would
        // keep pulsing into the next question.
        choiceLayoutA.clearAnimation();
        choiceLayoutB.clearAnimation();
        choiceLayoutC.clearAnimation();
        choiceLayoutD.clearAnimation();
        // At the end of the list, this call reaches openReviewScreen through showQuestion's limit
        // check.
        showQuestion();
    };
    /**
     * Builds an anchored adaptive banner sized by getAdSize, places it in bannerContainer and
     * requests an ad. onCreate calls it only when QuizSettings.showBanner is set.
     */
    private void setupBannerAd() {
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.admob_banner_id));
        // Runs during onCreate, before layout, so the container width read inside getAdSize is
        // normally 0 and the window or display width is used instead.
        AdSize adSize = getAdSize();
        bannerAdView.setAdSize(adSize);
        // Create an ad request.
        Bundle extras = new Bundle();
        // Network extra read by the AdMob adapter that asks for a collapsible banner anchored at
        // the bottom.
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest
                .Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // The view joins the container first, and only then is the request sent.
        bannerContainer.addView(bannerAdView);
        bannerAdView.loadAd(adRequest);

    }
    /**
     * Type is the option count (2, 3 or 4) and decides which rows show: C and D are hidden for two
     * options, D alone for three. This visibility step only runs for indexes below questionLimit
     * that are in the list, and the counter text assumes ten questions.
     */
    private void showQuestion() {
        // A and B are always shown because every stored question has at least two options, and C
        // and D are set per type below.
        choiceLayoutA.setVisibility(View.VISIBLE);
        choiceLayoutB.setVisibility(View.VISIBLE);
        if(currentIndex<QuizSettings.questionLimit && currentIndex<questions.size()) {
            if (((QuizQuestion) questions.get(currentIndex)).getType() == 2) {
                choiceLayoutC.setVisibility(View.GONE);
                layoutC.setVisibility(View.GONE);
                layoutD.setVisibility(View.GONE);
                choiceLayoutD.setVisibility(View.GONE);
            } else if (((QuizQuestion) questions.get(currentIndex)).getType() == 3) {
                choiceLayoutC.setVisibility(View.VISIBLE);
                layoutC.setVisibility(View.VISIBLE);
                layoutD.setVisibility(View.GONE);
                choiceLayoutD.setVisibility(View.GONE);
            } else if (((QuizQuestion) questions.get(currentIndex)).getType() == 4) {
                choiceLayoutC.setVisibility(View.VISIBLE);
                choiceLayoutD.setVisibility(View.VISIBLE);
                layoutC.setVisibility(View.VISIBLE);
                layoutD.setVisibility(View.VISIBLE);

            }


        }
        // Zeroed each time a question is drawn.
        lastTime=0;
        // Reaching questionLimit, or the end of a shorter list, opens the review screen and
        // finishes this activity. The rest of this method still runs, with currentIndex already
        // reset to 0.
        if(currentIndex>=QuizSettings.questionLimit || currentIndex>=questions.size()){
            openReviewScreen();
        }
        // Re-enables the rows that onClick disabled while an answer was being shown.
        choiceLayoutA.setClickable(true);
        choiceLayoutB.setClickable(true);
        choiceLayoutC.setClickable(true);
        choiceLayoutD.setClickable(true);

        // Each row replays its own entrance animation on every question, including rows hidden for
        // short questions.
        choiceLayoutA.startAnimation(animRightA);
        choiceLayoutB.startAnimation(animRightB);
        choiceLayoutC.startAnimation(animRightC);
        choiceLayoutD.startAnimation(animRightD);

        // The question text replays the fade animation at the same moment as the rows' entrance
        // animations.
        questionText.startAnimation(fadeOutAnim);

        // After openReviewScreen this still passes, because resetState set currentIndex to 0, so
        // question 0 is filled in on the finishing activity rather than indexing past the list.
        if (currentIndex < questions.size()) {
            // The denominator is fixed text, independent of questionLimit. Index 2, for example,
            // shows "3/10".
            questionCounter.setText((currentIndex + 1) + "/10");

            // The question is parsed as HTML, so markup stored in the question text renders as
            // styling.
            questionText.setText(Html.fromHtml(((QuizQuestion) questions.get(currentIndex)).getQuestion()));
            optionOneText.setText(((QuizQuestion) questions.get(currentIndex)).getOptionA().trim());
            optionTwoText.setText(((QuizQuestion) questions.get(currentIndex)).getOptionB().trim());
            // For type 2, the third and fourth texts keep whatever an earlier question set, but
            // their rows are hidden by the visibility step.
            if(((QuizQuestion) questions.get(currentIndex)).getType()==3){
                optionThreeText.setText(((QuizQuestion) questions.get(currentIndex)).getOptionC().trim());
            }
            else{
                if(((QuizQuestion) questions.get(currentIndex)).getType()==4) {
                    optionThreeText.setText(((QuizQuestion) questions.get(currentIndex)).getOptionC().trim());
                    optionFourText.setText(((QuizQuestion) questions.get(currentIndex)).getOptionD().trim());
                }
            }

        }
    }

    /**
     * Called for each wrong answer. Two separate preference gates apply: one shows an interstitial
     * through QuizSettings, and the other passes a 100 ms value to QuizSettings.scheduleAd.
     * Either, both or neither may fire.
     */
    private void maybeShowAd() {
        if (PrefsHelper.isInterstitialDue(this)) {
            QuizSettings.showInterstitialAd(this);
        }
        if (PrefsHelper.isAdDue(this)) {
            QuizSettings.scheduleAd(context, 100L);
        }
    }

    /**
     * Looks up the views, builds the pulsing right-answer animation, loads coins, bonus points and
     * lives from preferences, and draws the first question. It must run after questions and the
     * entrance animations are ready, as onCreate arranges, because showQuestion uses both.
     */
    private void bindViews() {
        // Reads through context, so onCreate must have set it first.
        level=PrefsHelper.getLevel(context);

        // initialize views
        trueCountText=findViewById(R.id.txtTrueQuestion);
        falseCountText=findViewById(R.id.txtFalseQuestion);
        questionText=findViewById(R.id.txtQuestion);
        choiceLayoutA =findViewById(R.id.a_layout);
        choiceLayoutB=findViewById(R.id.b_layout);
        choiceLayoutC =findViewById(R.id.c_layout);
        choiceLayoutD=findViewById(R.id.d_layout);
        layoutA=findViewById(R.id.layout_A);
        layoutB=findViewById(R.id.layout_B);
        layoutC=findViewById(R.id.layout_C);
        layoutD=findViewById(R.id.layout_D);
        optionA=findViewById(R.id.option_a);
        optionB=findViewById(R.id.option_b);
        optionC=findViewById(R.id.option_c);
        optionD=findViewById(R.id.option_d);
        scoreText=findViewById(R.id.txtScore);
        questionCounter=findViewById(R.id.txt_question);
        coinCountText =findViewById(R.id.coin_count);
        optionOneText=findViewById(R.id.btnOpt1);
        optionTwoText=findViewById(R.id.btnOpt2);
        optionThreeText=findViewById(R.id.btnOpt3);
        optionFourText=findViewById(R.id.btnOpt4);
        backButton=findViewById(R.id.back);
        settingButton=findViewById(R.id.setting);
        levelText=findViewById(R.id.tvLevel);
        fiftyFiftyIcon =findViewById(R.id.fifty_fifty);
        // Both counters start at "0" because every new quiz starts with correctCount and
        // wrongCount at zero.
        trueCountText.setText("0");
        falseCountText.setText("0");
        // Each 500 ms cycle reverses and repeats forever, so the right row pulses until
        // resetRunnable clears it two seconds later.
        rightAnswerAnim = AnimationUtils.loadAnimation(context, R.anim.right_ans_anim);
        rightAnswerAnim.setDuration(500);
        rightAnswerAnim.setInterpolator(new LinearInterpolator());
        rightAnswerAnim.setRepeatCount(Animation.INFINITE);
        rightAnswerAnim.setRepeatMode(Animation.REVERSE);

        // Coins start from the stored total, not from zero, and scoreText shows that running
        // total.
        coins=PrefsHelper.getCoins(context);
        bonusPoints=PrefsHelper.getBonusPoints(context);
        lifeCount=PrefsHelper.getLives(context);
        scoreText.setText(coins+"");
        // Draws question 0, or opens the review screen at once if the category produced no usable
        // questions.
        showQuestion();
        // The back button finishes the quiz without the review screen. reviewList keeps its items
        // until the next onCreate clears them.
        backButton.setOnClickListener(this::onBackClicked);
    }

    void onResumeUpdate() {

    }


    /**
     * Takes 2 from coins, bonus points and hint points and shows the new wrong count. Unlike
     * onCorrectAnswer it writes nothing to preferences, so the loss is stored only when a later
     * correct answer saves coins. For example, stored 20, then a wrong and a correct answer, saves
     * 20 - 2 + 5 = 23.
     */
    private void onWrongAnswer() {
        maybeShowAd();
        wrongCount++;
        coins-=2;
        bonusPoints-=2;
        hintPoints-=2;
        falseCountText.setText(" " + wrongCount + " ");
        scoreText.setText(coins+"");
    }



    /**
     * Adds 5 to coins, bonus points and hint points, raises the stored saved count by one, and
     * writes coins and bonus points to preferences. hintPoints stays in memory only.
     */
    private void onCorrectAnswer() {
        maybeShowInterstitial();
        correctCount++;
        trueCountText.setText(" " + correctCount + " ");
        coins+=5;
        bonusPoints+=5;
        hintPoints+=5;
        scoreText.setText(coins+"");
        // Read, add one, write back, so the stored counter keeps growing across quizzes rather
        // than restarting at this quiz's correctCount.
        savedCount=PrefsHelper.getSavedCount(context);
        savedCount=savedCount+1;
        PrefsHelper.setSavedCount(context,savedCount);
        PrefsHelper.setCoins(context,coins);
        PrefsHelper.setBonusPoints(context,bonusPoints);

    }

    /**
     * Returns an anchored adaptive banner size whose width, in dp, comes from the container on API
     * 30 and up when it has been laid out, and from the window bounds otherwise. Below API 30 it
     * comes from the display width.
     */
    private AdSize getAdSize() {
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        Rect bounds = null;

        // WindowMetrics exists only from API 30 (R), so older devices read DisplayMetrics from the
        // default display instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        float adWidthPixels = bannerContainer.getWidth();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            // Below API 30 the container width is ignored and the full display width is used.
            adWidthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // Pixels are turned into dp, as the AdSize call expects. For example, 1080 px at density
        // 2.75 gives 392.7, which truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Same two preference gates as maybeShowAd, used on correct answers.
     */
    public void maybeShowInterstitial() {
        if (PrefsHelper.isInterstitialDue(this)) {
            QuizSettings.showInterstitialAd(this);
        }
        if (PrefsHelper.isAdDue(this)) {
            QuizSettings.scheduleAd(context, 100L);
        }
    }
    private void onBackClicked(View v) {
        finish();
    }
    /**
     * Copies the limit and the right and wrong counts into QuizSettings' static fields before
     * resetState zeroes them. This order is required, because reversing it would publish zeros. It
     * then opens ReviewActivity with reviewList and finishes, removing the quiz from the back
     * stack.
     */
    public void openReviewScreen() {
        QuizSettings.lastQuestionLimit=QuizSettings.questionLimit;
        QuizSettings.lastCorrect=correctCount;
        QuizSettings.lastWrong=wrongCount;
        context=this;
        // Setting currentIndex back to 0 here lets the rest of showQuestion index question 0
        // safely after this method returns.
        resetState();
        startActivity(new Intent(this, ReviewActivity.class)
                .putExtra("questionlist",reviewList));
        finish();
    }

    /**
     * Zeroes only the in-memory counters and index. Stored preferences and reviewList are left
     * untouched.
     */
    public void resetState() {
        currentIndex = 0;
        coins = 0;
        bonusPoints = 0;
        hintPoints = 0;
        correctCount = 0;
        wrongCount = 0;
    }

    /**
     * Judges a tap on one of the four rows. While answerLocked is set, no answer is judged.
     * Otherwise it records a review copy, marks the tapped row right or wrong, highlights the
     * right row on a miss, moves to the next index and schedules the reset that draws it.
     */
    @Override
    public void onClick(View v) {
        // In this branch, a background thread only sleeps for two seconds and changes no state or
        // views.
        if (answerLocked) {
            answerLocked = true;
            Thread myThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000); // Waits for 2 seconds (2000 milliseconds)

                    } catch (InterruptedException e) {
                        e.printStackTrace(); // Handle any interrupted exceptions
                    }
                }
            });
            myThread.start();

        } else {
            try {


                // Past the end of the list there is nothing to judge, so only a short reset is
                // scheduled in the else branch.
                if (currentIndex < questions.size()) {
                    // Disables all four rows so a second tap is not judged while the answer shows.
                    // showQuestion enables them again.
                    choiceLayoutA.setClickable(false);
                    choiceLayoutB.setClickable(false);
                    choiceLayoutC.setClickable(false);
                    choiceLayoutD.setClickable(false);
                    QuizQuestion reviewItem;
                    switch (v.getId()) {
                        // Each case makes a review copy of the current question with its type,
                        // text, answer and options. C is copied for types 3 and 4, and D for type
                        // 4 only. The selected value is the displayed text of the tapped row.
                        case R.id.a_layout:
                            reviewItem = new QuizQuestion();
                            reviewItem.setType(((QuizQuestion) questions.get(currentIndex)).getType());
                            reviewItem.setQuestion(((QuizQuestion) questions.get(currentIndex)).getQuestion());
                            reviewItem.setAnswer(((QuizQuestion) questions.get(currentIndex)).getAnswer());
                            reviewItem.setOptionA(((QuizQuestion) questions.get(currentIndex)).getOptionA());
                            reviewItem.setOptionB(((QuizQuestion) questions.get(currentIndex)).getOptionB());
                            if (((QuizQuestion) questions.get(currentIndex)).getType() == 3) {
                                reviewItem.setOptionC(((QuizQuestion) questions.get(currentIndex)).getOptionC());
                            } else if (((QuizQuestion) questions.get(currentIndex)).getType() == 4) {
                                reviewItem.setOptionC(((QuizQuestion) questions.get(currentIndex)).getOptionC());
                                reviewItem.setOptionD(((QuizQuestion) questions.get(currentIndex)).getOptionD());
                            }
                            reviewItem.setSelected(optionOneText.getText().toString());
                            reviewList.add(reviewItem);
                            // Both sides are trimmed and compared ignoring case, so an option
                            // "Went " matches an answer "went".
                            if (optionA.getText().toString().trim().equalsIgnoreCase(((QuizQuestion) questions.get(currentIndex)).getAnswer().trim())) {
                                // Advanced before the reset is posted, so resetRunnable draws the
                                // following question.
                                currentIndex++;
                                onCorrectAnswer();
                                choiceLayoutA.setBackgroundResource(R.drawable.right_gradient);
                                choiceLayoutA.startAnimation(rightAnswerAnim);
                                choiceLayoutB.setBackgroundResource(R.drawable.answerbg);
                                choiceLayoutC.setBackgroundResource(R.drawable.answerbg);
                                choiceLayoutD.setBackgroundResource(R.drawable.answerbg);
                            } else {

                                if (!optionA.getText().toString().trim().equalsIgnoreCase(((QuizQuestion) questions.get(currentIndex)).getAnswer().trim())) {
                                    choiceLayoutA.setBackgroundResource(R.drawable.wrong_gradient);
                                    onWrongAnswer();
                                    // The search for the right row uses exact equals on trimmed
                                    // text, so case matters here, unlike the test that judged the
                                    // tap. If no row matches, only the wrong row is coloured.
                                    String correct = ((QuizQuestion) questions.get(currentIndex)).getAnswer().trim();
                                    // Rows are checked in order B, C, D, and the first match is
                                    // highlighted and pulses.
                                    if (optionB.getText().toString().trim().equals(correct)) {
                                        choiceLayoutB.startAnimation(rightAnswerAnim);
                                        choiceLayoutB.setBackgroundResource(R.drawable.right_gradient);
                                        choiceLayoutC.setBackgroundResource(R.drawable.answerbg);
                                        choiceLayoutD.setBackgroundResource(R.drawable.answerbg);

                                    } else if (optionC.getText().toString().trim().equals(correct)) {
                                        choiceLayoutC.setBackgroundResource(R.drawable.right_gradient);
                                        choiceLayoutC.startAnimation(rightAnswerAnim);
                                        choiceLayoutB.setBackgroundResource(R.drawable.answerbg);
                                        choiceLayoutD.setBackgroundResource(R.drawable.answerbg);
                                    } else if (optionD.getText().toString().trim().equals(correct)) {
                                        choiceLayoutD.setBackgroundResource(R.drawable.right_gradient);
                                        choiceLayoutD.startAnimation(rightAnswerAnim);
                                        choiceLayoutB.setBackgroundResource(R.drawable.answerbg);
                                        choiceLayoutC.setBackgroundResource(R.drawable.answerbg);
                                    }
                                    // Advanced after marking, whether or not a right row was
                                    // found.
                                    currentIndex++;
                                }

                            }
                            break;
                        // Same steps as the A case, with B as the tapped row and the right-row
                        // search over A, C and D.
                        case R.id.b_layout:
                            reviewItem = new QuizQuestion();
                            reviewItem.setType(((QuizQuestion) questions.get(currentIndex)).getType());
                            reviewItem.setQuestion(((QuizQuestion) questions.get(currentIndex)).getQuestion());
                            reviewItem.setAnswer(((QuizQuestion) questions.get(currentIndex)).getAnswer());
                            reviewItem.setOptionA(((QuizQuestion) questions.get(currentIndex)).getOptionA());
                            reviewItem.setOptionB(((QuizQuestion) questions.get(currentIndex)).getOptionB());
                            if (((QuizQuestion) questions.get(currentIndex)).getType() == 3) {
                                reviewItem.setOptionC(((QuizQuestion) questions.get(currentIndex)).getOptionC());
                            } else if (((QuizQuestion) questions.get(currentIndex)).getType() == 4) {
                                reviewItem.setOptionC(((QuizQuestion) questions.get(currentIndex)).getOptionC());
                                reviewItem.setOptionD(((QuizQuestion) questions.get(currentIndex)).getOptionD());
                            }
                            reviewItem.setSelected(optionTwoText.getText().toString());
                            reviewList.add(reviewItem);
                            if (optionB.getText().toString().trim().equalsIgnoreCase(((QuizQuestion) questions.get(currentIndex)).getAnswer().trim())) {
                                currentIndex++;
                                onCorrectAnswer();
                                choiceLayoutB.setBackgroundResource(R.drawable.right_gradient);
                                choiceLayoutB.startAnimation(rightAnswerAnim);
                                choiceLayoutA.setBackgroundResource(R.drawable.answerbg);
                                choiceLayoutC.setBackgroundResource(R.drawable.answerbg);
                                choiceLayoutD.setBackgroundResource(R.drawable.answerbg);
                            } else {

                                if (!optionB.getText().toString().trim().equalsIgnoreCase(((QuizQuestion) questions.get(currentIndex)).getAnswer().trim())) {
                                    String correct = ((QuizQuestion) questions.get(currentIndex)).getAnswer().trim();
                                    choiceLayoutB.setBackgroundResource(R.drawable.wrong_gradient);
                                    onWrongAnswer();
                                    if (optionA.getText().toString().trim().equals(correct)) {
                                        choiceLayoutA.startAnimation(rightAnswerAnim);
                                        choiceLayoutA.setBackgroundResource(R.drawable.right_gradient);
                                        choiceLayoutC.setBackgroundResource(R.drawable.answerbg);
                                        choiceLayoutD.setBackgroundResource(R.drawable.answerbg);

                                    } else if (optionC.getText().toString().trim().equals(correct)) {
                                        choiceLayoutC.setBackgroundResource(R.drawable.right_gradient);
                                        choiceLayoutC.startAnimation(rightAnswerAnim);
                                        choiceLayoutA.setBackgroundResource(R.drawable.answerbg);
                                        choiceLayoutD.setBackgroundResource(R.drawable.answerbg);
                                    } else if (optionD.getText().toString().trim().equals(correct)) {
                                        choiceLayoutD.setBackgroundResource(R.drawable.right_gradient);
                                        choiceLayoutD.startAnimation(rightAnswerAnim);
                                        choiceLayoutA.setBackgroundResource(R.drawable.answerbg);
                                        choiceLayoutC.setBackgroundResource(R.drawable.answerbg);
                                    }
                                    currentIndex++;
                                }

                            }
                            break;
                        // Same steps as the A case, with C as the tapped row and the right-row
                        // search over A, B and D.
                        case R.id.c_layout:
                            reviewItem = new QuizQuestion();
                            reviewItem.setType(((QuizQuestion) questions.get(currentIndex)).getType());
                            reviewItem.setQuestion(((QuizQuestion) questions.get(currentIndex)).getQuestion());
                            reviewItem.setAnswer(((QuizQuestion) questions.get(currentIndex)).getAnswer());
                            reviewItem.setOptionA(((QuizQuestion) questions.get(currentIndex)).getOptionA());
                            reviewItem.setOptionB(((QuizQuestion) questions.get(currentIndex)).getOptionB());
                            if (((QuizQuestion) questions.get(currentIndex)).getType() == 3) {
                                reviewItem.setOptionC(((QuizQuestion) questions.get(currentIndex)).getOptionC());
                            } else if (((QuizQuestion) questions.get(currentIndex)).getType() == 4) {
                                reviewItem.setOptionC(((QuizQuestion) questions.get(currentIndex)).getOptionC());
                                reviewItem.setOptionD(((QuizQuestion) questions.get(currentIndex)).getOptionD());
                            }
                            reviewItem.setSelected(optionThreeText.getText().toString());
                            reviewList.add(reviewItem);
                            if (optionC.getText().toString().trim().equalsIgnoreCase(((QuizQuestion) questions.get(currentIndex)).getAnswer().trim())) {
                                currentIndex++;
                                onCorrectAnswer();
                                choiceLayoutC.setBackgroundResource(R.drawable.right_gradient);
                                choiceLayoutC.startAnimation(rightAnswerAnim);
                                choiceLayoutA.setBackgroundResource(R.drawable.answerbg);
                                choiceLayoutB.setBackgroundResource(R.drawable.answerbg);
                                choiceLayoutD.setBackgroundResource(R.drawable.answerbg);
                            } else {

                                if (!optionC.getText().toString().trim().equalsIgnoreCase(((QuizQuestion) questions.get(currentIndex)).getAnswer().trim())) {
                                    choiceLayoutC.setBackgroundResource(R.drawable.wrong_gradient);
                                    String correct = ((QuizQuestion) questions.get(currentIndex)).getAnswer().trim();
                                    onWrongAnswer();
                                    if (optionA.getText().toString().trim().equals(correct)) {
                                        choiceLayoutA.startAnimation(rightAnswerAnim);
                                        choiceLayoutA.setBackgroundResource(R.drawable.right_gradient);
                                        choiceLayoutB.setBackgroundResource(R.drawable.answerbg);
                                        choiceLayoutD.setBackgroundResource(R.drawable.answerbg);

                                    } else if (optionB.getText().toString().trim().equals(correct)) {
                                        choiceLayoutB.startAnimation(rightAnswerAnim);
                                        choiceLayoutB.setBackgroundResource(R.drawable.right_gradient);
                                        choiceLayoutA.setBackgroundResource(R.drawable.answerbg);
                                        choiceLayoutD.setBackgroundResource(R.drawable.answerbg);
                                    } else if (optionD.getText().toString().trim().equals(correct)) {
                                        choiceLayoutD.setBackgroundResource(R.drawable.right_gradient);
                                        choiceLayoutD.startAnimation(rightAnswerAnim);
                                        choiceLayoutA.setBackgroundResource(R.drawable.answerbg);
                                        choiceLayoutB.setBackgroundResource(R.drawable.answerbg);
                                    }
                                    currentIndex++;
                                }

                            }
                            break;
                        // Same steps as the A case, with D as the tapped row and the right-row
                        // search over A, B and C.
                        case R.id.d_layout:
                            reviewItem = new QuizQuestion();
                            reviewItem.setType(((QuizQuestion) questions.get(currentIndex)).getType());
                            reviewItem.setQuestion(((QuizQuestion) questions.get(currentIndex)).getQuestion());
                            reviewItem.setAnswer(((QuizQuestion) questions.get(currentIndex)).getAnswer());
                            reviewItem.setOptionA(((QuizQuestion) questions.get(currentIndex)).getOptionA());
                            reviewItem.setOptionB(((QuizQuestion) questions.get(currentIndex)).getOptionB());
                            if (((QuizQuestion) questions.get(currentIndex)).getType() == 3) {
                                reviewItem.setOptionC(((QuizQuestion) questions.get(currentIndex)).getOptionC());
                            } else if (((QuizQuestion) questions.get(currentIndex)).getType() == 4) {
                                reviewItem.setOptionC(((QuizQuestion) questions.get(currentIndex)).getOptionC());
                                reviewItem.setOptionD(((QuizQuestion) questions.get(currentIndex)).getOptionD());
                            }
                            reviewItem.setSelected(optionFourText.getText().toString());
                            reviewList.add(reviewItem);
                            // On a correct D, onCorrectAnswer runs after the rows are painted
                            // rather than before. It touches only counters and preferences, so the
                            // result matches the other cases.
                            if (optionD.getText().toString().trim().equalsIgnoreCase(((QuizQuestion) questions.get(currentIndex)).getAnswer().trim())) {
                                choiceLayoutD.setBackgroundResource(R.drawable.right_gradient);
                                choiceLayoutD.startAnimation(rightAnswerAnim);
                                currentIndex++;
                                choiceLayoutA.setBackgroundResource(R.drawable.answerbg);
                                choiceLayoutB.setBackgroundResource(R.drawable.answerbg);
                                choiceLayoutC.setBackgroundResource(R.drawable.answerbg);
                                onCorrectAnswer();
                            } else {

                                if (!optionD.getText().toString().trim().equalsIgnoreCase(((QuizQuestion) questions.get(currentIndex)).getAnswer().trim())) {
                                    choiceLayoutD.setBackgroundResource(R.drawable.wrong_gradient);
                                    onWrongAnswer();
                                    String correct = ((QuizQuestion) questions.get(currentIndex)).getAnswer().trim();
                                    if (optionA.getText().toString().trim().equals(correct)) {
                                        choiceLayoutA.startAnimation(rightAnswerAnim);
                                        choiceLayoutA.setBackgroundResource(R.drawable.right_gradient);
                                        choiceLayoutB.setBackgroundResource(R.drawable.answerbg);
                                        choiceLayoutC.setBackgroundResource(R.drawable.answerbg);

                                    } else if (optionB.getText().toString().trim().equals(correct)) {
                                        choiceLayoutB.startAnimation(rightAnswerAnim);
                                        choiceLayoutB.setBackgroundResource(R.drawable.right_gradient);
                                        choiceLayoutA.setBackgroundResource(R.drawable.answerbg);
                                        choiceLayoutC.setBackgroundResource(R.drawable.answerbg);
                                    } else if (optionC.getText().toString().trim().equals(correct)) {
                                        choiceLayoutC.setBackgroundResource(R.drawable.right_gradient);
                                        choiceLayoutC.startAnimation(rightAnswerAnim);
                                        choiceLayoutA.setBackgroundResource(R.drawable.answerbg);
                                        choiceLayoutB.setBackgroundResource(R.drawable.answerbg);
                                    }
                                    currentIndex++;
                                }

                            }
                            break;
                    }

                } else {
                    // The 100 ms reset reaches showQuestion's limit check and so openReviewScreen.
                    handler.postDelayed(resetRunnable, 100);
                }
            }catch (Exception e){}
            // Posted after every tap outside the locked branch, including the past-the-end case
            // that already queued a 100 ms reset.
            handler.postDelayed(resetRunnable, 2000);
            // Refreshed again after the case code, so scoreText shows coins even if an exception
            // cut the case short.
            scoreText.setText(coins+"");
        }
    }

    /**
     * Builds the question list from the database, prepares animations and views, wires the four
     * rows to onClick and clears the shared review list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_detail2);
        currentIndex=0;
        // The context must be set before the database and bindViews, which read preferences
        // through it.
        context = this;
        // The banner is set up before the database read, and only when QuizSettings.showBanner is
        // set.
        bannerContainer=findViewById(R.id.bannerContainer);
        if(QuizSettings.showBanner)
            setupBannerAd();
        database = new RulesDatabase(context);
        intent=getIntent();
        // The category id and title come from the launching intent's extras "CatID" and "title".
        categoryId=intent.getStringExtra("CatID");
        title=intent.getStringExtra("title");
        // One QuizCategory record per candidate question for this category.
        records=database.getQuizzes(categoryId);

        // Each record's id fetches its option rows. With 2, 3 or 4 options, the type is the option
        // count and options are filled in stored order. For example, three rows give type 3 with
        // options A to C and no D. Any other count is skipped, so questions can end up shorter
        // than records.
        for(int counter=0;counter<records.size();counter++) {
            optionRecords = database.getQuizDetails(((QuizCategory) records.get(counter)).getId());
            QuizQuestion questionItem = null;
            if (optionRecords.size() == 2) {
                questionItem = new QuizQuestion();
                questionItem.setType(optionRecords.size());
                questionItem.setQuestion(((QuizCategory) records.get(counter)).getText());
                questionItem.setOptionA(((QuizOption) optionRecords.get(0)).getText());
                questionItem.setOptionB(((QuizOption) optionRecords.get(1)).getText());

            } else {
                if (optionRecords.size() == 3) {
                    questionItem = new QuizQuestion();
                    questionItem.setType(optionRecords.size());
                    questionItem.setQuestion(((QuizCategory) records.get(counter)).getText());
                    questionItem.setOptionA(((QuizOption) optionRecords.get(0)).getText());
                    questionItem.setOptionB(((QuizOption) optionRecords.get(1)).getText());
                    questionItem.setOptionC(((QuizOption) optionRecords.get(2)).getText());
                } else if (optionRecords.size() == 4) {
                    questionItem = new QuizQuestion();
                    questionItem.setType(optionRecords.size());
                    questionItem.setQuestion(((QuizCategory) records.get(counter)).getText());
                    questionItem.setOptionA(((QuizOption) optionRecords.get(0)).getText());
                    questionItem.setOptionB(((QuizOption) optionRecords.get(1)).getText());
                    questionItem.setOptionC(((QuizOption) optionRecords.get(2)).getText());
                    questionItem.setOptionD(((QuizOption) optionRecords.get(3)).getText());
                } else {
                    // Skipped records get no QuizQuestion, which keeps the later setAnswer from
                    // running on null.
                    continue;
                }
            }
            // The correct answer text comes from the record, not from the option rows.
            questionItem.setAnswer(((QuizCategory) records.get(counter)).getAnswer());
            questions.add(questionItem);
        }
        // Loaded before bindViews, because its call to showQuestion starts these animations.
        animRightA=AnimationUtils.loadAnimation(context,R.anim.anim_right_a);
        animRightB=AnimationUtils.loadAnimation(context,R.anim.anim_right_b);
        animRightC=AnimationUtils.loadAnimation(context,R.anim.anim_right_c);
        animRightD=AnimationUtils.loadAnimation(context,R.anim.anim_right_d);
        fadeOutAnim=AnimationUtils.loadAnimation(context,R.anim.fade_out);
        bindViews();

        // All four rows share this activity as listener, and onClick tells them apart by view id.
        int[] viewIds = {R.id.a_layout, R.id.b_layout, R.id.c_layout, R.id.d_layout};
        for (int viewId : viewIds) {
            findViewById(viewId).setOnClickListener(this);
        }

        // The list is static, so without this clear it would still hold answers from an earlier
        // quiz. No tap can be judged before onCreate returns, so clearing at the end is in time.
        reviewList.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the resume hook on every return to the foreground.
        onResumeUpdate();
    }
}

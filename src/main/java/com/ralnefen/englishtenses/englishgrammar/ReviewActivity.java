/*
 * Shows a read-only review of quiz questions passed in the launching intent under "questionlist",
 * one question at a time, with the correct option highlighted. initViews reads the list, binds the
 * views, draws the first question and wires the arrows, which move currentIndex and redraw through
 * showQuestion. showQuestion fills the option texts the question's type asks for, then sets each
 * option's background and the C and D card visibility from the answer letter. When
 * QuizSettings.showBanner is set, a collapsible adaptive banner is sized by computeAdSize and
 * added to bannerContainer.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import ui.resources.QuizQuestion;
import ui.resources.QuizSettings;

public class ReviewActivity extends BaseActivity {

    public TextView btnOpt1, btnOpt2, btnOpt3, btnOpt4;
    public TextView question, questionNo;
    public RelativeLayout a_layout, b_layout, c_layout, d_layout;

    public ImageView previous, next;

    public CardView cardView_A, cardView_B, cardView_C, cardView_D;

    /**
     * Zero-based position in questionList; only the arrow handlers change it, and their guards
     * keep it between 0 and size minus one.
     */
    private int currentIndex = 0;
    /**
     * Raw list whose elements showQuestion casts to QuizQuestion; it is replaced by the intent
     * extra when the intent has extras.
     */
    public ArrayList questionList = new ArrayList();

    private int questionCount;

    AdView adView;

    LinearLayout bannerContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        try {

        Bundle extras = getIntent().getExtras();
        // Without extras the list stays empty, so questionCount is 0 and showQuestion's bounds
        // check draws no question.
        if (extras != null) {
            questionList = (ArrayList) getIntent().getSerializableExtra("questionlist");
        }


        btnOpt1 = findViewById(R.id.btnOpt1);
        btnOpt2 = findViewById(R.id.btnOpt2);
        btnOpt3 = findViewById(R.id.btnOpt3);
        btnOpt4 = findViewById(R.id.btnOpt4);

        cardView_A = findViewById(R.id.cardView_A);
        cardView_B = findViewById(R.id.cardView_B);
        cardView_C = findViewById(R.id.cardView_C);
        cardView_D = findViewById(R.id.cardView_D);

        question = findViewById(R.id.question);

        a_layout = findViewById(R.id.a_layout);
        b_layout = findViewById(R.id.b_layout);
        c_layout = findViewById(R.id.c_layout);
        d_layout = findViewById(R.id.d_layout);


        previous = findViewById(R.id.prev);
        next = findViewById(R.id.next);


        questionNo = findViewById(R.id.questionNo);

        questionCount = questionList.size();

        // Runs after every view is bound because showQuestion writes to all of them.
        showQuestion();


        previous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops at the first question; with the index already 0 a tap does nothing.
                if (currentIndex > 0) {
                    currentIndex--;

                    showQuestion();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With 10 questions, next raises the index up to 9 and then stops, since 9 is not
                // below 10 minus 1.
                if (currentIndex < (questionList.size() - 1)) {
                    currentIndex++;

                    showQuestion();
                }
            }
        });

        bannerContainer = findViewById(R.id.bannerContainer);
        // The flag is filled by SplashActivity from remote config, so the banner appears only when
        // that config enabled it.
        if (QuizSettings.showBanner) {
            loadBannerAd();
        }



        }catch (Exception e) {
             ;
        }

    }


    public void showQuestion() {

        // Index 0 hides only previous, index 9 hides only next, and any other index shows both;
        // the arrow not named in a branch keeps its earlier visibility.
        if (currentIndex == 0) {
            previous.setVisibility(View.GONE);
        } else if (currentIndex == 9) {
            next.setVisibility(View.GONE);
        } else {
            previous.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
        }


        // Guards the list access, so an empty list leaves the views untouched.
        if (currentIndex < questionList.size()) {
            // The question string is parsed as HTML so markup in it renders instead of showing as
            // tags.
            question.setText(Html.fromHtml(((QuizQuestion) questionList.get(currentIndex)).getQuestion()));
            btnOpt1.setText(((QuizQuestion) questionList.get(currentIndex)).getOptionA().trim());
            btnOpt2.setText(((QuizQuestion) questionList.get(currentIndex)).getOptionB().trim());

            // Only types 3 and 4 write option C, and only type 4 writes D; other types leave the
            // old texts in those views, which the visibility code below hides for type 2.
            if (((QuizQuestion) questionList.get(currentIndex)).getType() == 3) {
                btnOpt3.setText(((QuizQuestion) questionList.get(currentIndex)).getOptionC().trim());


            } else if (((QuizQuestion) questionList.get(currentIndex)).getType() == 4) {
                btnOpt3.setText(((QuizQuestion) questionList.get(currentIndex)).getOptionC().trim());
                btnOpt4.setText(((QuizQuestion) questionList.get(currentIndex)).getOptionD().trim());


            }
            // For index 2 in a list of 10 this shows " 3/10".
            questionNo.setText(" " + (currentIndex + 1) + "/" + (questionList.size()));

            // Highlight the correct answer. Cards C and D show unless the option count hides them.
            cardView_C.setVisibility(View.VISIBLE);
            cardView_D.setVisibility(View.VISIBLE);
            if (((QuizQuestion) questionList.get(currentIndex)).getAnswer().trim().equalsIgnoreCase("A")) {
                // The answer letter is trimmed and compared case-insensitively. A value other than
                // A to D matches no branch and leaves the previous backgrounds as they were.
                a_layout.setBackgroundResource(R.drawable.right_gradient);
                b_layout.setBackgroundResource(R.drawable.answer_bg);
                c_layout.setBackgroundResource(R.drawable.answer_bg);
                d_layout.setBackgroundResource(R.drawable.answer_bg);

                // Type 2 hides C here and D below, type 3 keeps C and hides D, and any other type
                // returns early with both shown.
                if (((QuizQuestion) questionList.get(currentIndex)).getType() == 2) {
                    cardView_C.setVisibility(View.GONE);
                } else if (((QuizQuestion) questionList.get(currentIndex)).getType() == 3) {
                    cardView_C.setVisibility(View.VISIBLE);
                } else {
                    // Four options keep both cards C and D shown.
                    return;
                }
                cardView_D.setVisibility(View.GONE);
            } else if (((QuizQuestion) questionList.get(currentIndex)).getAnswer().trim().equalsIgnoreCase("B")) {
                b_layout.setBackgroundResource(R.drawable.right_gradient);
                a_layout.setBackgroundResource(R.drawable.answer_bg);
                c_layout.setBackgroundResource(R.drawable.answer_bg);
                d_layout.setBackgroundResource(R.drawable.answer_bg);

                if (((QuizQuestion) questionList.get(currentIndex)).getType() == 2) {
                    cardView_C.setVisibility(View.GONE);
                } else if (((QuizQuestion) questionList.get(currentIndex)).getType() == 3) {
                    cardView_C.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
                cardView_D.setVisibility(View.GONE);

            } else if (((QuizQuestion) questionList.get(currentIndex)).getAnswer().trim().equalsIgnoreCase("C")) {
                c_layout.setBackgroundResource(R.drawable.right_gradient);
                a_layout.setBackgroundResource(R.drawable.answer_bg);
                b_layout.setBackgroundResource(R.drawable.answer_bg);
                d_layout.setBackgroundResource(R.drawable.answer_bg);

                if (((QuizQuestion) questionList.get(currentIndex)).getType() == 2) {
                    cardView_C.setVisibility(View.GONE);
                } else if (((QuizQuestion) questionList.get(currentIndex)).getType() == 3) {
                    cardView_C.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
                cardView_D.setVisibility(View.GONE);

            } else if (((QuizQuestion) questionList.get(currentIndex)).getAnswer().trim().equalsIgnoreCase("D")) {
                d_layout.setBackgroundResource(R.drawable.right_gradient);
                a_layout.setBackgroundResource(R.drawable.answer_bg);
                c_layout.setBackgroundResource(R.drawable.answer_bg);
                b_layout.setBackgroundResource(R.drawable.answer_bg);

                if (((QuizQuestion) questionList.get(currentIndex)).getType() == 2) {
                    cardView_C.setVisibility(View.GONE);
                } else if (((QuizQuestion) questionList.get(currentIndex)).getType() == 3) {
                    cardView_C.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
                cardView_D.setVisibility(View.GONE);

            }

        }

    }

    private void loadBannerAd() {
        // A new AdView is created and attached on each call; loading starts only after it is in
        // the container.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        AdSize adSize=computeAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // The "collapsible" extra set to "bottom" asks the AdMob adapter for a collapsible banner
        // anchored at the bottom edge.
        extras.putString("collapsible", "bottom");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // add adView to linear layout
        bannerContainer.addView(adView);

        // load adView
        adView.loadAd(adRequest);

    }

    /**
     * On API 30 and above the width is the container's, falling back to the window bounds while
     * the container is not laid out yet and reports 0; below API 30 the display width is always
     * used. The pixels are divided by density to get dp, so 1080 px at density 2.75 gives 392
     * after truncation, which sizes the anchored adaptive banner.
     */
    private AdSize computeAdSize() {
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics =  getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds=windowMetrics.getBounds();
        }
        float adWidthPixels = bannerContainer.getWidth();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(adWidthPixels ==0){
                adWidthPixels = bounds.width();
            }
        }else{
            adWidthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Takes a View so it can serve as a click handler; it just closes the screen.
     */
    public void OnbackClick(View view) {
        finish();

    }

    @Override
    protected void onDestroy() {
        // adView is null when the banner flag was off, hence the check; the ad is destroyed before
        // the activity is torn down.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

}

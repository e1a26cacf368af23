/*
 * Runs the home screen: a drawer menu, category buttons, an optional native ad, an exit dialog and
 * the daily reminder setting. A category tap goes through onClick, which counts taps. On every
 * adInterval-th tap it stores the category in selectedCategory, sets pendingAd and shows an
 * interstitial, and onAdClosed or onAdFailed then opens that category. Other taps go straight to
 * openCategory, which turns the number into an Intent for a list screen. Drawer items go through
 * onNavigationItemSelected, and back presses close the drawer first, then show the exit dialog
 * until the is_rateus_shown preference is set.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.ralnefen.admobnative.TemplateView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import config.AdHelper;
import ui.resources.QuizSettings;
import app.core.ChoiceDialog;
import app.core.InterstitialAdManager;
import app.core.NoteDatabase;
import app.listener.ChoiceListener;
import app.listener.AdEventListener;
import app.listener.NoteListener;
import app.listener.TitleListener;
import prefs.AppPrefs;
import templates.NativeTemplateStyle;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener, NoteListener, AdEventListener, TitleListener{

    @BindView(R.id.btnGrammarRules)
    LinearLayout btnGrammarRules;
    @BindView(R.id.btnPunctuationRule)
    LinearLayout btnPunctuationRule;
    @BindView(R.id.btnSpeakingPractice)
    LinearLayout btnSpeakingPractice;
    @BindView(R.id.btnMostCommonVerbs)
    LinearLayout btnMostCommonVerbs;
    @BindView(R.id.btnIrregularVerb)
    LinearLayout btnIrregularVerb;
    @BindView(R.id.btnPhrasalVerbs)
    LinearLayout btnPhrasalVerbs;
    @BindView(R.id.btnNouns)
    LinearLayout btnNouns;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Released in onDestroy when set.
     */
    MediaPlayer mediaPlayer;
    /**
     * Working copy of the is_daily preference; the settings dialog changes it before it is either
     * saved or restored from the preference.
     */
    private boolean isDaily;
    /**
     * A second request code handled in onRequestPermissionsResult; the notification request in
     * initViews uses 1 instead.
     */
    final int permissionRequestCode=112;
    boolean noteSaved = false;
    /**
     * Kept current by onTitleChanged, and it must be non-empty for onSaveNote to report a save.
     */
    String noteTitle = "";
    String noteBody = "";
    /**
     * Category number 1 to 8 from the last tapped button, read by the ad callbacks when a tap was
     * deferred behind an interstitial.
     */
    int selectedCategory = 0;
    /**
     * Taps per interstitial, read from the madcount preference with default 2. It is a divisor in
     * onClick, so it must be positive.
     */
    long adInterval;
    /**
     * Set when a tap is turned into an ad, so that the ad callbacks open the deferred category
     * once and then clear it.
     */
    private boolean pendingAd = false;
    private boolean isPaused = false;
    /**
     * Starts at 1 so the first tap opens directly: with adInterval 2, taps 1, 3 and 5 open at once
     * and taps 2, 4 and 6 show an ad first.
     */
    private long clickCount = 1;
    Intent categoryIntent;
    AdHelper adHelper;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle bundle){
        // The rest of this class uses appContext for preferences, the database, ad managers and
        // intents.
        appContext = this;
        adHelper = new AdHelper(this, this, true);
    }

    @Override
    protected void initViews(Bundle bundle){
        if(mToolBar!=null){
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(R.string.app_name);
        }

        ActionBarDrawerToggle mDrawerToggle;
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawer,
                mToolBar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );

        mDrawer.addDrawerListener(mDrawerToggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        mDrawerToggle.syncState();

        adInterval = AppPrefs.getInstance(appContext).getLong("madcount", 2);

        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener(){
            @Override
            public void onDrawerStateChanged(int newState){  }
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset){  }
            @Override
            public void onDrawerOpened(View drawerView){  }
            @Override
            public void onDrawerClosed(View drawerView){  }
        });

        // Ask for the notification permission on Android 13 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the case that onRequestPermissionsResult logs.
                requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }

        // The mnat preference decides whether a native ad is requested; when it is off, both the
        // shimmer placeholder and the ad template are hidden.
        boolean is_mnative = AppPrefs.getInstance(appContext).getBoolean("mnat", false);
        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        final TemplateView admob_native_template = findViewById(R.id.my_template);
        if(is_mnative){
            MobileAds.initialize(this);
            AdLoader.Builder builder = new AdLoader.Builder(
                    this,
                    getResources().getString(R.string.admob_native));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            // The shimmer placeholder stays visible until an ad arrives, and only
                            // then is it swapped for the filled template.
                            shimmerFrameLayout.setVisibility(View.GONE);
                            admob_native_template.setVisibility(View.VISIBLE);
                            admob_native_template.setStyles(styles);
                            admob_native_template.setNativeAd(nativeAd);
                        }
                    });
            builder.build().loadAd(new AdRequest.Builder().build());
        }
        else{
            admob_native_template.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.GONE);
        }

        mNavigationView.setNavigationItemSelectedListener(this);

        // The interstitial reports back through onAdLoaded, onAdClosed and
        // onAdFailed on this activity.
        interstitialManager = new InterstitialAdManager(appContext);
        interstitialManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        interstitialManager.setListener(this);

        isDaily = AppPrefs.getInstance(appContext).getBoolean("is_daily", true);
        // Any existing reminder is cancelled first, and one is scheduled again only when is_daily
        // is true (its default), so the alarm follows the stored setting on each start.
        QuizSettings.cancelReminder(appContext);
        //schedule alarm if it is enabled
        if(isDaily){
            QuizSettings.scheduleReminder(appContext);
        }
    }

    @Override
    public void onBackPressed(){

        // An open drawer takes the back press. Otherwise the exit dialog is shown until
        // is_rateus_shown is true, after which back behaves as normal.
        if(mDrawer.isDrawerOpen(mNavigationView)){
            mDrawer.closeDrawer(mNavigationView);
        }else{
            Boolean is_rateus_shown = AppPrefs.getInstance(appContext).getBoolean("is_rateus_shown", false);
            if(is_rateus_shown) {
                super.onBackPressed();

            }else{
                showExitDialog();
            }
        }
    }


    @Override
    public void onAdLoaded() {
    }

    /**
     * Set when the user taps rate in the exit dialog.
     */
    Boolean rateClicked = false;
    /**
     * Tries RATE_APP_URL first and falls back to RATE_WEB_URL when no installed activity can
     * handle the first link.
     */
    private void openRatePage(){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(QuizSettings.RATE_APP_URL)));
        }catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(QuizSettings.RATE_WEB_URL)));
        }
    }

    /**
     * Builds a cancelable dialog with no title and a transparent background. requestFeature has to
     * come before setContentView, because a window's features cannot change once content is set.
     */
    public void showExitDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_backpress_dialog);
        dialog.setCancelable(true);
        dialog.show();

        TextView btn_no = dialog.findViewById(R.id.btn_no);
        TextView btn_rate = dialog.findViewById(R.id.btn_rate);

        // A native ad is loaded into the dialog only when app_purchased is false and
        // QuizSettings.showNative is set; the template becomes visible only once the ad has
        // loaded.
        boolean is_purchased = AppPrefs.getInstance(this).getBoolean("app_purchased", false);

        if(!is_purchased) {

            TemplateView admob_native_template = dialog.findViewById(R.id.my_template);
            if(QuizSettings.showNative) {

                MobileAds.initialize(this);
                AdLoader.Builder builder = new AdLoader.Builder(
                        this,
                        getResources().getString(R.string.admob_native));
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                admob_native_template.setVisibility(View.VISIBLE);
                                admob_native_template.setStyles(styles);
                                admob_native_template.setNativeAd(nativeAd);
                            }
                        });
                builder.build().loadAd(new AdRequest.Builder().build());
            }
        }

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // No closes the dialog and also finishes this activity.
                finish();
            }
        });

        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openPlayStore();
                rateClicked = true;
            }
        });
    }

    public void openMoreApps(){
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(QuizSettings.MORE_APPS_URL)));
    }

    void openPlayStore(){
        String storeLink = "market://details?id=" + getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
        }catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(QuizSettings.RATE_WEB_URL)));
        }
    }

    @Override
    public void onSaveNote(String title){
        // Both the given title and the noteTitle last reported by onTitleChanged must be
        // non-empty. noteSaved receives whether the database already holds the title; if it does,
        // the method returns with no message, otherwise it shows Note Saved.
        if(!title.equals("") && !noteTitle.equals("")){
            if(noteSaved = NoteDatabase.getInstance(appContext).hasTitle(title))
                return;
            else
                Toast.makeText(appContext, "Note Saved", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(appContext, "Title cannot be empty", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareApp(){
        // Sends plain text with the QuizSettings subject and body through a system chooser, so the
        // user picks the target app each time.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, QuizSettings.SHARE_SUBJECT);
        sendIntent.putExtra(Intent.EXTRA_TEXT, QuizSettings.SHARE_TEXT);

        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
    /**
     * Daily reminder setting. The dialog edits isDaily directly. onNegativeClick restores it from
     * is_daily, and onPositiveClick stores it and updates the alarm only when it differs from the
     * stored value.
     */
    public void showSettings(){
        ChoiceListener choiceCallback = new ChoiceListener() {
            @Override
            public void onChoiceSelected(int option) {
                // Option 0 means daily reminders on; any other option means off.
                if(option==0)
                    isDaily = true;
                else
                    isDaily = false;
            }

            @Override
            public void onNegativeClick() {
                //if cancelled, assign current value again
                isDaily = AppPrefs.getInstance(appContext).getBoolean("is_daily", true);
            }

            @Override
            public void onPositiveClick() {
                // Nothing is written or rescheduled when the choice equals the stored value.
                if(AppPrefs.getInstance(appContext).getBoolean("is_daily", true)==isDaily)
                    return;
                else {
                    AppPrefs.getInstance(appContext).putBoolean("is_daily", isDaily);
                    //cancel any previous alarm, just in case
                    if(isDaily){
                        QuizSettings.cancelReminder(MainActivity.this);
                        QuizSettings.scheduleReminder(appContext);
                    }
                    else
                        QuizSettings.cancelReminder(MainActivity.this);
                }
            }
        };
        new ChoiceDialog(this, choiceCallback).show(isDaily);
    }

    /**
     * Maps 1 to 8 to list screens with their extras. 1 and 2 go to CategoriesList with CatID 1 and
     * 2, 3 to VocabularyList, and 4 to 6 to VerbsList with Type 1, 3 and 2, so irregular verbs (5)
     * pass Type 3. 7 goes to NounsList with only a title, and 8 to QuizesList with CatID 5. Any
     * other number, such as the initial 0, returns without starting anything.
     */
    public void openCategory(int category){

        if(category==1){
            categoryIntent = new Intent(appContext, CategoriesList.class);
            categoryIntent.putExtra("CatID", "1");
            categoryIntent.putExtra("title", "Grammar Rules");
        }
        else if(category==2){
            categoryIntent = new Intent(appContext, CategoriesList.class);
            categoryIntent.putExtra("CatID", "2");
            categoryIntent.putExtra("title", "Punctuation Rules");
        }
        else if(category==3){
            categoryIntent = new Intent(appContext, VocabularyList.class);
            categoryIntent.putExtra("CatID", "3");
            categoryIntent.putExtra("title", "Spellings and Vocabulary");
        }
        else if(category==4){
            categoryIntent = new Intent(appContext, VerbsList.class);
            categoryIntent.putExtra("Type", "1");
            categoryIntent.putExtra("title", "Most Common Verbs");
        }
        else if(category==5){
            categoryIntent = new Intent(appContext, VerbsList.class);
            categoryIntent.putExtra("Type", "3");
            categoryIntent.putExtra("title", "Most Common Irregular Verbs");
        }
        else if(category==6){
            categoryIntent = new Intent(appContext, VerbsList.class);
            categoryIntent.putExtra("Type", "2");
            categoryIntent.putExtra("title", "Most Common Phrasal Verbs");
        }
        else if(category==7){
            categoryIntent = new Intent(appContext, NounsList.class);
            categoryIntent.putExtra("title", "Non Verb Adjectives");
        }
        else if(category==8){
            categoryIntent = new Intent(appContext, QuizesList.class);
            categoryIntent.putExtra("CatID", "5");
            categoryIntent.putExtra("title", "Quizes and Tests");
        }
        else {
            return;
        }

        startActivity(categoryIntent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item){
        int itemId = item.getItemId();
        if(itemId == R.id.nav_share){
            shareApp();
        }
        else if(itemId == R.id.nav_rate){
            openRatePage();
        }
        else if(itemId == R.id.nav_more){
            openMoreApps();
        }
        else if(itemId == R.id.nav_about){
            launchActivity(AboutActivity.class);
        }
        else if(itemId == R.id.nav_settings){
            showSettings();
        }
        else if(itemId == R.id.nav_privacy){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(QuizSettings.PRIVACY_URL)));
        }
        // The drawer closes and true is returned for every item, including ids not matched above,
        // so the item is shown as selected.
        mDrawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View v){

        // Ids not listed reach default and return before clickCount is raised, so only category
        // taps advance the count. Each case records selectedCategory and then either defers behind
        // an interstitial or opens the category at once.
        switch (v.getId()){
            //open list of rules
            case R.id.btnGrammarRules:
                selectedCategory = 1;
                // Every adInterval-th tap shows an interstitial instead of opening the category.
                // The category is then opened from onAdClosed or onAdFailed.
                if (clickCount % adInterval == 0) {
                    pendingAd = true;
                    interstitialManager.showAd(false);
                } else {
                    openCategory(1);
                }
                break;
            case R.id.btnPunctuationRule:
                selectedCategory = 2;
                if (clickCount % adInterval == 0) {
                    pendingAd = true;
                    interstitialManager.showAd(false);
                } else {
                    openCategory(2);
                }
                break;
            case R.id.btnSpeakingPractice:
                selectedCategory = 3;
                if (clickCount % adInterval == 0) {
                    pendingAd = true;
                    interstitialManager.showAd(false);
                } else {
                    openCategory(3);
                }
                break;
            case R.id.btnMostCommonVerbs:
                selectedCategory = 4;
                if (clickCount % adInterval == 0) {
                    pendingAd = true;
                    interstitialManager.showAd(false);
                } else {
                    openCategory(4);
                }
                break;
            case R.id.btnIrregularVerb:
                selectedCategory = 5;
                if (clickCount % adInterval == 0) {

                    pendingAd = true;
                    interstitialManager.showAd(false);
                } else {
                    openCategory(5);
                }
                break;
            case R.id.btnPhrasalVerbs:
                selectedCategory = 6;
                if (clickCount % adInterval == 0) {

                    pendingAd = true;
                    interstitialManager.showAd(false);
                } else {
                    openCategory(6);
                }
                break;
            case R.id.btnNouns:
                selectedCategory = 7;
                if (clickCount % adInterval == 0) {

                    pendingAd = true;
                    interstitialManager.showAd(false);
                } else {
                    openCategory(7);
                }
                break;
            case R.id.btnQuiz:
                selectedCategory = 8;
                if (clickCount % adInterval == 0) {

                    pendingAd = true;
                    interstitialManager.showAd(false);
                } else {
                    openCategory(8);
                }
                break;
            default:
                return;
        }
        // The count rises after the decision, so the tap that shows an ad is itself counted: with
        // adInterval 3, taps 3, 6 and 9 show ads.
        clickCount++;
    }

    @Override
    public void onAdClosed() {
        // Acts only when a tap set pendingAd, and clears it so the deferred category opens once.
        if (pendingAd) {
            pendingAd = false;
            openCategory(selectedCategory);
        }
    }

    @Override
    public void onAdFailed() {
        // If the ad could not be shown, the deferred category opens anyway, so the tap still leads
        // to its screen.
        if (pendingAd) {
            openCategory(selectedCategory);
            pendingAd = false;
        }
    }

    @Override
    public void onTitleChanged(String title){
        noteTitle = title;
    }

    @Override
    protected void onDestroy(){
        try{
            // Errors from release are only logged, so super.onDestroy always runs.
            if(mediaPlayer!=null)
                mediaPlayer.release();

        }
        catch (IllegalArgumentException e){
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause(){
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume(){
        super.onResume();
        isPaused = false;
        // Requests a new interstitial whenever none is loaded, so one can be ready for the next
        // adInterval-th tap.
        if(!interstitialManager.isAdLoaded())
            interstitialManager.requestAd(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // An empty grantResults, which Android reports when the request is interrupted, is
                // logged as denied.
                Log.i("permission", (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) ?
                        "Permission has been granted by user" :
                        "Permission has been denied by user");
                break;
            }
            case permissionRequestCode:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            }

        }
    }
}

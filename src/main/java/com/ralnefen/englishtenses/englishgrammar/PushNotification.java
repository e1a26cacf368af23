/*
 * Opens the "LINK" string extra of the starting intent through QuizSettings.openLink, then
 * finishes as soon as the activity is paused.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import ui.resources.QuizSettings;

public class PushNotification extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent in = getIntent();
        String link = in.getStringExtra("LINK");
        // An absent or empty link skips the open call, and the activity still finishes on its next
        // pause.
        if(!TextUtils.isEmpty(link)){
            QuizSettings.openLink(PushNotification.this, link);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}

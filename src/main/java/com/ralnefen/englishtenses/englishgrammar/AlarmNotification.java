/*
 * Acts as a pass-through screen. It opens SplashActivity with FROM_NOTIF set only when
 * ActivityTracker reports it is alone, and it calls finish on every path, so otherwise nothing new
 * opens.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import app.core.ActivityTracker;

public class AlarmNotification extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (ActivityTracker.isAlarmActivityAlone(this)) {
            Intent intent=new Intent(AlarmNotification.this, SplashActivity.class);
            intent.putExtra("FROM_NOTIF",true);
            startActivity(intent);
        }

        finish();

    }

}

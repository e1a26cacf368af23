/*
 * Gives every screen the same start-up order: onCreate inflates the layout the subclass names,
 * binds its annotated views with ButterKnife, then calls initData before initViews. Because
 * binding happens first, subclasses can already use bound views in both hooks. A subclass that
 * assigns interstitialManager during these hooks gets its pause and resume forwarded from the
 * activity lifecycle. The launch helpers start another activity with optional extras.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.core.InterstitialAdManager;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context appContext;
    protected void launchActivity(Class cls) {
        launchActivityWithExtras(cls, null);
    }

    protected InterstitialAdManager interstitialManager;
    /**
     * Any exception from building or starting the intent is caught and only printed, so a failed
     * launch leaves the user on the current screen.
     */
    protected void launchActivityWithExtras(Class cls, Bundle extras) {
        try {
            Intent i = new Intent(BaseActivity.this, cls);
            if (extras != null) {
                i.putExtras(extras);
            }
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract int getLayoutId();
    protected abstract void initData(Bundle savedInstanceState);
    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        appContext = getApplicationContext();
        initData(savedInstanceState);
        initViews(savedInstanceState);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The manager stays null for subclasses that never create one, so the lifecycle forwarding
        // is guarded.
        if (interstitialManager != null) {
            interstitialManager.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (interstitialManager != null) {
            interstitialManager.onResume();
        }
    }
}

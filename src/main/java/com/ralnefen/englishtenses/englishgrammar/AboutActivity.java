/*
 * Shows the about screen, whose layout activity_about is supplied through getLayoutId. initViews
 * only sets up the toolbar, titled with the about_us string and given a back icon that calls
 * onBackPressed; initData does nothing.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The toolbar comes from view binding; when it is null the screen gets no action bar and
        // no back button.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.about_us);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


}

/*
 * Connects MainActivity's annotated view fields to the views under a given root, and clears them
 * again. The constructor looks up each id under source and assigns it to the matching field of
 * target with its expected type. unbind nulls the same fields and drops target, so each binding
 * can be undone only once.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

/**
 * Binds MainActivity's view fields to the views found in source.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain every id with a view of the given type;
    // the quoted field name describes a lookup that fails.
    target.btnGrammarRules = Utils.findRequiredViewAsType(source, R.id.btnGrammarRules, "field 'btnGrammarRules'", LinearLayout.class);
    target.btnPunctuationRule = Utils.findRequiredViewAsType(source, R.id.btnPunctuationRule, "field 'btnPunctuationRule'", LinearLayout.class);
    target.btnSpeakingPractice = Utils.findRequiredViewAsType(source, R.id.btnSpeakingPractice, "field 'btnSpeakingPractice'", LinearLayout.class);
    target.btnMostCommonVerbs = Utils.findRequiredViewAsType(source, R.id.btnMostCommonVerbs, "field 'btnMostCommonVerbs'", LinearLayout.class);
    target.btnIrregularVerb = Utils.findRequiredViewAsType(source, R.id.btnIrregularVerb, "field 'btnIrregularVerb'", LinearLayout.class);
    target.btnPhrasalVerbs = Utils.findRequiredViewAsType(source, R.id.btnPhrasalVerbs, "field 'btnPhrasalVerbs'", LinearLayout.class);
    target.btnNouns = Utils.findRequiredViewAsType(source, R.id.btnNouns, "field 'btnNouns'", LinearLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, so unbind pairs with exactly one
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGrammarRules = null;
    target.btnPunctuationRule = null;
    target.btnSpeakingPractice = null;
    target.btnMostCommonVerbs = null;
    target.btnIrregularVerb = null;
    target.btnPhrasalVerbs = null;
    target.btnNouns = null;
    target.mToolBar = null;
    target.mDrawer = null;
    target.mNavigationView = null;
  }
}

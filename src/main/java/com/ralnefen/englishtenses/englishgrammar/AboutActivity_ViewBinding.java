/*
 * Binds AboutActivity's toolbar field to the R.id.toolbar view in the source view;
 * findRequiredViewAsType fails if that view is missing or of another type. unbind nulls the field
 * and the target, and a second unbind throws IllegalStateException.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

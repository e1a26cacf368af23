/*
 * Butter Knife binding that assigns CategoryDetail's toolbar and detail text view from the source
 * view by id; unbind clears both fields and works only once, after which it throws
 * IllegalStateException.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoryDetail_ViewBinding implements Unbinder {
  private CategoryDetail target;

  public CategoryDetail_ViewBinding(CategoryDetail target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvDetail = null;
  }
}

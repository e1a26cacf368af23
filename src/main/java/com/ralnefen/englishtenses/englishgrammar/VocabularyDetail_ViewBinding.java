/*
 * Assigns the toolbar and detail text view of VocabularyDetail from the source view, requiring
 * each to exist with the given type. unbind clears both fields and drops the target.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VocabularyDetail_ViewBinding implements Unbinder {

  private VocabularyDetail target;

  public VocabularyDetail_ViewBinding(VocabularyDetail target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    VocabularyDetail target = this.target;
    // A second call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvDetail = null;
  }
}

/*
 * Binds the list and toolbar views of QuizesList from the root view, failing if either id is
 * missing or mistyped, and nulls both on unbind.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuizesList_ViewBinding implements Unbinder {
  private QuizesList target;

  public QuizesList_ViewBinding(QuizesList target, View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    QuizesList target = this.target;
    // A cleared target marks the bindings as released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
    target.mToolbar = null;
  }
}

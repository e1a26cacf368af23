/*
 * Binds three views of a NounsList layout into its fields when constructed and clears them again
 * on unbind. Each lookup fails if the view id is missing from the source view or the view found
 * has another type.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NounsList_ViewBinding implements Unbinder {
  private NounsList target;

  public NounsList_ViewBinding(NounsList target, View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    NounsList target = this.target;
    // The target reference also works as a once-only guard, so a second unbind call throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
    target.mToolbar = null;
    target.mSearchView = null;
  }
}

/*
 * Assigns the recycler view, toolbar and search view of VocabularyList from the source view. Each
 * view must exist with the given type, or the lookup fails. unbind nulls all three fields and the
 * target, so binding and unbinding are each done once per instance.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VocabularyList_ViewBinding implements Unbinder {

  private VocabularyList target;

  public VocabularyList_ViewBinding(VocabularyList target, View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    VocabularyList target = this.target;
    // Unbinding twice throws, because the target reference was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
    target.mToolbar = null;
    target.mSearchView = null;
  }
}

/*
 * Binds CategoriesList's result RecyclerView, toolbar and search view to their ids in the source
 * view; findRequiredViewAsType fails if any id is missing or has another type. unbind clears the
 * target first and then all three fields, so a second call hits the null check and throws
 * IllegalStateException.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoriesList_ViewBinding implements Unbinder {
  private CategoriesList target;

  public CategoriesList_ViewBinding(CategoriesList target, View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    CategoriesList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
    target.mToolbar = null;
    target.mSearchView = null;
  }
}

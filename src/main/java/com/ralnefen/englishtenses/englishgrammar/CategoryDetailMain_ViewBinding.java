/*
 * Butter Knife binding for CategoryDetailMain: the constructor looks up each required view by id
 * in the source view and assigns it to the matching activity field, failing if a view is missing
 * or of the wrong type. unbind sets those fields to null and drops the target, so it works only
 * once; a second call throws IllegalStateException.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoryDetailMain_ViewBinding implements Unbinder {
  private CategoryDetailMain target;

  public CategoryDetailMain_ViewBinding(CategoryDetailMain target, View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    CategoryDetailMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.rvSearchResult = null;
    target.mToolbar = null;
    target.sv = null;
    target.tvDetail = null;
    target.mSearchView = null;
  }
}

/*
 * Binds CategoryList's rvSearchResult from the source view by id and clears it on unbind; a second
 * unbind throws IllegalStateException because the target is already null.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoryList_ViewBinding implements Unbinder {
  private CategoryList target;

  public CategoryList_ViewBinding(CategoryList target, View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
  }
}

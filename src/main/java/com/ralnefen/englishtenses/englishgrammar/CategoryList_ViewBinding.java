package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoryList_ViewBinding implements Unbinder {
  public CategoryList_ViewBinding(CategoryList target, View source) {
    // Throws if the layout has no RecyclerView with the id rvSearchResult.
    RecyclerView rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}

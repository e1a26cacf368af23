/*
 * Binds the five views QuizDetail needs (list, toolbar, scroll view, detail text and result text)
 * from the given root view, and nulls them all on unbind. Each lookup fails if its id is absent or
 * the view found has another type.
 */
package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuizDetail_ViewBinding implements Unbinder {
  private QuizDetail target;

  public QuizDetail_ViewBinding(QuizDetail target, View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvCorrectAnswers = Utils.findRequiredViewAsType(source, R.id.tvCorrectAnswers, "field 'tvCorrectAnswers'", TextView.class);
  }

  @Override
  public void unbind() {
    QuizDetail target = this.target;
    // Clearing target before the fields makes unbind once-only; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
    target.mToolbar = null;
    target.sv = null;
    target.tvDetail = null;
    target.tvCorrectAnswers = null;
  }
}

package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.listener.ItemClickListener;
import app.listener.AdEventListener;

/**
 * Declares the listener contracts, so concrete subclasses must implement every callback, and binds
 * the result list.
 */
public abstract class CategoryList extends BaseActivity implements AdEventListener, SearchView.OnQueryTextListener, ItemClickListener, View.OnClickListener {
    @BindView(R.id.rvSearchResult)
    public RecyclerView rvSearchResult;
}

package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.listener.AdEventListener;
import app.listener.ItemClickListener;

/**
 * Declares the listener contracts, so concrete subclasses must implement every callback, and binds
 * the result list.
 */
public abstract class CategoryList extends BaseActivity implements ItemClickListener, SearchView.OnQueryTextListener, AdEventListener, View.OnClickListener {
    @BindView(R.id.rvSearchResult)
    public RecyclerView rvSearchResult;
}

package com.ralnefen.englishtenses.englishgrammar;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.listener.AdEventListener;
import app.listener.ItemClickListener;

/**
 * Declares only the listener contracts, so concrete subclasses must implement every callback.
 */
public abstract class CategoryList extends BaseActivity implements ItemClickListener, SearchView.OnQueryTextListener, AdEventListener, View.OnClickListener {
}

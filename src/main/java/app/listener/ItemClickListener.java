package app.listener;

import app.model.CategoryItem;

/**
 * Tap on a category or rule row: its position, the item and a table or heading name.
 */
public interface ItemClickListener {
    void onItemClick(int position, CategoryItem item, String name);
}

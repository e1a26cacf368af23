package app.listener;

import app.model.CategoryItem;

/**
 * Tap on a category or rule row: its position, the item and its heading ("" for a category row).
 */
public interface ItemClickListener {
    void onItemClick(int position, CategoryItem item, String heading);
}

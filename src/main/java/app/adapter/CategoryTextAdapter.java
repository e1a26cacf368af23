/*
 * Feeds a RecyclerView with one row per category item, showing the item's text as plain text, so
 * any markup appears literally. filter narrows the shown list in place from a snapshot taken at
 * construction, matching case-insensitively. A row click passes its position, the item and an
 * empty string to the listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishtenses.englishgrammar.R;

import app.listener.ItemClickListener;
import app.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CategoryTextAdapter extends RecyclerView.Adapter<CategoryTextAdapter.CategoryTextViewHolder> {
    private Context context;
    /**
     * The caller's own list; filter clears and refills it in place.
     */
    private List items;
    private ItemClickListener listener = null;


    /**
     * Copy of the constructor's list that filter always rebuilds from, so earlier filters never
     * lose items.
     */
    public ArrayList allItems;

    public CategoryTextAdapter(Context context, List list, ItemClickListener listener) {
        this.items = list;
        this.context = context;
        this.listener = listener;
        allItems = new ArrayList();
        allItems.addAll(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(CategoryTextAdapter.CategoryTextViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    /**
     * Keeps items whose text, lower-cased with the device locale, contains the lower-cased query;
     * an empty query restores all, in allItems order. The query must not be null.
     */
    public void filter(String str) {
        str = str.toLowerCase(Locale.getDefault());
        items.clear();
        if (str.length() == 0) {
            items.addAll(allItems);
        } else {
            for (Object next : allItems) {
                if (((CategoryItem) next).getText().toLowerCase(Locale.getDefault()).contains(str)) {
                    items.add(next);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void bindItem(final CategoryTextAdapter.CategoryTextViewHolder viewHolder, final int position) {
        final CategoryItem item = (CategoryItem) items.get(position);
        // Set without HTML parsing, unlike the other category lists.
        viewHolder.textView.setText(item.getText());
        // Replaced on every bind so a reused holder reports its current position.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, (CategoryItem) items.get(position), "");
                }
            }
        });
    }

    public CategoryTextAdapter.CategoryTextViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Shares its row layout with the HTML category list.
        return new CategoryTextAdapter.CategoryTextViewHolder(LayoutInflater.from(this.context).inflate(R.layout.categories_list_row, viewGroup, false));
    }

    class CategoryTextViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView textView;

        CategoryTextViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.tvEnglish);
            this.container = view.findViewById(R.id.ll_item_view_top);
        }
    }
}

/*
 * Feeds a RecyclerView with one row per category item, each rendering the item's text as HTML.
 * filter narrows the shown list in place from a snapshot taken at construction, matching
 * case-insensitively. A row click passes its position, the item and an empty string to the
 * listener.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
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

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {
    private Context context;
    /**
     * The caller's own list; filter clears and refills it in place.
     */
    private List items;
    private ItemClickListener listener = null;


    /**
     * Copy of the constructor's list that filter always rebuilds from, so items dropped by an
     * earlier filter come back.
     */
    public ArrayList allItems;

    public CategoryListAdapter(Context context, List list, ItemClickListener listener) {
        this.items = list;
        this.context = context;
        this.listener = listener;
        allItems = new ArrayList();
        allItems.addAll(list);
    }

    public int getItemCount() {
        return this.items.size();
    }


    public void onBindViewHolder(CategoryListAdapter.CategoryViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    /**
     * Keeps items whose lower-cased text contains the lower-cased query, in allItems order; an
     * empty query restores all. The query must not be null. Example: "noun" keeps "Proper Nouns".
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

    /**
     * A fresh click listener is set on each bind because holders are reused for other positions.
     */
    public void bindItem(final CategoryListAdapter.CategoryViewHolder viewHolder, final int position) {
        final CategoryItem item = (CategoryItem) items.get(position);
        viewHolder.textView.setText(Html.fromHtml(item.getText()));
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null) {
                    // The empty third argument fills the listener's heading slot, which this list
                    // has no use for.
                    listener.onItemClick(position, (CategoryItem) items.get(position), "");
                }
            }
        });
    }

    public CategoryListAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryListAdapter.CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.categories_list_row, viewGroup, false));
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView textView;

        CategoryViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.tvEnglish);
            this.container = view.findViewById(R.id.ll_item_view_top);
        }
    }
}

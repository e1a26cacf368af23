/*
 * Feeds a RecyclerView with a title row followed by one row per category item. Each item's text is
 * split at '|' into an HTML heading and an HTML body, and the row is numbered from 1. filter
 * narrows the shown list in place, rebuilding it from a snapshot taken at construction and
 * matching case-insensitively on the whole item text. Item rows report clicks with the item's
 * index in the shown list, the item and its heading; the title row takes no clicks.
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

public class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.CategoryDetailViewHolder> {
    private Context context;
    /**
     * The caller's own list, shown as is; filter clears and refills it, so the caller sees the
     * same changes.
     */
    private List items;
    private ItemClickListener listener = null;


    /**
     * Every item as passed to the constructor; filter always rebuilds items from here, so later
     * changes to the caller's list never reach it.
     */
    public ArrayList allItems;
    /**
     * Heading of the last item bound or clicked; each bind overwrites it, so after scrolling it
     * holds the last row drawn.
     */
    String lastSelected="";

    String title;

    public CategoryDetailAdapter(Context context, List items, ItemClickListener listener, String title) {
        this.context = context;
        this.title = title;
        this.items = items;
        this.listener = listener;
        this.allItems = new ArrayList();
        this.allItems.addAll(items);
    }

    /**
     * The title row plus one row per item.
     */
    @Override
    public int getItemCount() {
        // Never below one, so even a filter that matches nothing still shows the title.
        return items.size() + 1;
    }


    @Override
    public void onBindViewHolder(CategoryDetailAdapter.CategoryDetailViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    /**
     * Query and text are lower-cased with the device locale and compared as substrings; an empty
     * query restores every item, in allItems order. The query must not be null. Example: "past"
     * keeps "Past Simple|..." because the match may fall in the heading or the body.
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

    public void bindItem(final CategoryDetailAdapter.CategoryDetailViewHolder viewHolder, final int position) {
        // Row 0 shows the title; every later row shows the previous item as "heading|text".
        if(position==0){
            viewHolder.headingView.setVisibility(View.GONE);
            viewHolder.numView.setVisibility(View.GONE);
            viewHolder.englishView.setText(Html.fromHtml(title));
        } else {
            // Row 0 is the title, so list index 0 appears at row 1.
            final CategoryItem item_main = (CategoryItem) items.get(position-1);
            // Holders are reused across positions, so views hidden for the title row must be shown
            // again here.
            viewHolder.headingView.setVisibility(View.VISIBLE);
            viewHolder.numView.setVisibility(View.VISIBLE);
            // The '|' is escaped because split takes a regex; "Was|Past form" gives heading "Was"
            // and body "Past form". Text must contain a '|', since parts[1] is read.
            String parts[] = item_main.getText().split("\\|");
            lastSelected=parts[0];
            viewHolder.headingView.setText(Html.fromHtml(parts[0]));
            viewHolder.englishView.setText(Html.fromHtml(parts[1]));
            viewHolder.numView.setText(String.valueOf(position));
        }
        // A new listener is set on every bind, replacing the one left from the position this
        // holder showed before.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null && position != 0) {
                    String parts[] = ((CategoryItem) items.get(position - 1)).getText().split("\\|");
                    lastSelected = parts[0];
                    // The index is into the filtered list, not allItems.
                    listener.onItemClick(position - 1, (CategoryItem) items.get(position - 1), lastSelected);
                }
            }
        });
    }

    public CategoryDetailAdapter.CategoryDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryDetailAdapter.CategoryDetailViewHolder(LayoutInflater.from(this.context).inflate(R.layout.categories_detail_main_row, viewGroup, false));
    }

    class CategoryDetailViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView headingView, englishView, numView;

        CategoryDetailViewHolder(View view) {
            super(view);
            this.headingView = view.findViewById(R.id.tvHeading);
            this.englishView = view.findViewById(R.id.tvEnglish);
            this.numView = view.findViewById(R.id.tvNum);
            this.container = view.findViewById(R.id.ll_item_view_top);
        }
    }
}

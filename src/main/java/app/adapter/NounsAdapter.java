/*
 * Feeds a RecyclerView with one row per word item, showing only the item's content as HTML. filter
 * narrows the shown list in place from a snapshot taken at construction, matching
 * case-insensitively on that content. Rows are bound without click handling.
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

import app.listener.WordClickListener;
import app.model.VerbItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NounsAdapter extends RecyclerView.Adapter<NounsAdapter.NounViewHolder> {
    private Context context;
    /**
     * The caller's own list; filter clears and refills it in place.
     */
    private List items;
    private WordClickListener listener = null;


    /**
     * Copy of the constructor's list that filter always rebuilds from.
     */
    public ArrayList allItems;

    public NounsAdapter(Context context, List items, WordClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.allItems = new ArrayList();
        this.allItems.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(NounsAdapter.NounViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }


    /**
     * Matching runs on the raw content string, before HTML rendering, lower-cased with the device
     * locale; an empty query restores all items in allItems order. The query must not be null.
     */
    public void filter(String str) {
        str = str.toLowerCase(Locale.getDefault());
        items.clear();
        if (str.length() == 0) {
            items.addAll(allItems);
        } else {
            for (Object next : allItems) {
                // Searches the content field, not the English field used by the verb list.
                if (((VerbItem) next).getContent().toLowerCase(Locale.getDefault()).contains(str)) {
                    items.add(next);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void bindItem(final NounsAdapter.NounViewHolder viewHolder, int position) {
        final VerbItem item = (VerbItem) items.get(position);
        // Only the content is shown; the row layout is inflated with the parent but not attached,
        // as RecyclerView requires.
        viewHolder.textView.setText(Html.fromHtml(item.getContent()));
    }
    public NounsAdapter.NounViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NounsAdapter.NounViewHolder(LayoutInflater.from(this.context).inflate(R.layout.nouns_item_row, viewGroup, false));
    }
    class NounViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView textView;

        NounViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.tvContent);
            this.container = view.findViewById(R.id.ll_item_view_top);
        }
    }
}

/*
 * Feeds a RecyclerView with one row per verb item, showing its English form and its content, both
 * as HTML. filter narrows the shown list in place from a snapshot taken at construction, matching
 * case-insensitively on the English form only. Rows are bound without click handling.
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

public class VerbsAdapter extends RecyclerView.Adapter<VerbsAdapter.VerbViewHolder> {
    private Context context;
    /**
     * The caller's own list; filter clears and refills it in place.
     */
    private List items;
    private WordClickListener listener = null;


    /**
     * Copy of the constructor's list that filter always rebuilds from, so items removed by an
     * earlier filter return.
     */
    public ArrayList allItems;

    public VerbsAdapter(Context context, List items, WordClickListener listener) {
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
    public void onBindViewHolder(VerbsAdapter.VerbViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }


    /**
     * An empty query restores every item in allItems order; otherwise items whose lower-cased
     * English form contains the lower-cased query are kept. The query must not be null. Example:
     * "go" keeps "go" and "forgo".
     */
    public void filter(String str) {
        str = str.toLowerCase(Locale.getDefault());
        items.clear();
        if (str.length() == 0) {
            items.addAll(allItems);
        } else {
            for (Object next : allItems) {
                // Only the English field is searched, so a query found only in the content does
                // not match.
                if (((VerbItem) next).getEnglish().toLowerCase(Locale.getDefault()).contains(str)) {
                    items.add(next);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Both fields are set on every bind, since a reused holder still shows its previous item.
     */
    public void bindItem(final VerbsAdapter.VerbViewHolder viewHolder, int position) {
        final VerbItem item = (VerbItem) items.get(position);
        viewHolder.englishView.setText(Html.fromHtml(item.getEnglish()));
        viewHolder.contentView.setText(Html.fromHtml(item.getContent()));

    }
    public VerbsAdapter.VerbViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VerbsAdapter.VerbViewHolder(LayoutInflater.from(this.context).inflate(R.layout.verbs_item_row, viewGroup, false));
    }
    class VerbViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView englishView, contentView;

        VerbViewHolder(View view) {
            super(view);
            this.englishView = view.findViewById(R.id.tvEnglish);
            this.contentView = view.findViewById(R.id.tvContent);
            this.container = view.findViewById(R.id.ll_item_view_top);
        }
    }
}

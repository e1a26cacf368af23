/*
 * Feeds a RecyclerView with one row per quiz, rendering each quiz's text as HTML. A row click
 * passes its position and quiz to the listener. The list is shown as given, with no filtering or
 * copy.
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

import app.listener.QuizClickListener;
import app.model.QuizCategory;

import java.util.List;

public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.QuizViewHolder> {
    private Context context;
    /**
     * The caller's list, held by reference; changes appear only after the caller notifies the
     * adapter.
     */
    private List items;
    private QuizClickListener listener = null;

    public QuizListAdapter(Context context, List list, QuizClickListener listener) {
        this.items = list;
        this.context = context;
        this.listener = listener;
    }

    public int getItemCount() {
        return this.items.size();
    }


    public void onBindViewHolder(QuizListAdapter.QuizViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }


    /**
     * Binds text and replaces the click listener, since holders are reused across positions.
     */
    public void bindItem(final QuizListAdapter.QuizViewHolder viewHolder, final int position) {
        final QuizCategory item = (QuizCategory) items.get(position);
        viewHolder.textView.setText(Html.fromHtml(item.getText()));
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null) {
                    // Reads the quiz from items at click time using the position captured at bind.
                    listener.onQuizClick(position, (QuizCategory) items.get(position));
                }
            }
        });
    }

    public QuizListAdapter.QuizViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent but not attached, as RecyclerView requires.
        return new QuizListAdapter.QuizViewHolder(LayoutInflater.from(this.context).inflate(R.layout.quiz_list_row, viewGroup, false));
    }

    class QuizViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView textView;

        QuizViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.tvEnglish);
            this.container = view.findViewById(R.id.ll_item_view_top);
        }
    }
}

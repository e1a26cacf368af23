/*
 * Shows each quiz question as a row with its options as radio buttons, loaded from RulesDatabase
 * by question id every time the row is bound. A choice is written back to the question's
 * QuizCategory as the option id, found through the radio group's tag, so it survives holder reuse.
 * Each bind then re-checks the stored choice and records that option's answer text. Only the last
 * row shows a submit button, which hands the whole question list to the listener. When
 * QuizSettings.quizActive is 1, the correct option is drawn green and a wrong chosen one red.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishtenses.englishgrammar.R;

import ui.resources.QuizSettings;
import app.core.RulesDatabase;
import app.listener.QuizDetailListener;
import app.model.QuizCategory;
import app.model.QuizOption;

import java.util.List;

public class QuizDetailAdapter extends RecyclerView.Adapter<QuizDetailAdapter.QuizDetailViewHolder> {
    private Context context;
    public List items;
    private QuizDetailListener listener = null;

    /**
     * Overwritten on every bind with that question's options; the constructor's value is only a
     * starting point.
     */
    private List options;
    /**
     * One database helper per adapter, queried on each bind.
     */
    RulesDatabase optionRepository;

    public QuizDetailAdapter(Context context, List list, QuizDetailListener listener, List options) {
        this.context = context;
        this.items = list;
        this.options = options;
        this.listener = listener;
        this.optionRepository = new RulesDatabase(context);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(QuizDetailAdapter.QuizDetailViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    public void bindItem(final QuizDetailAdapter.QuizDetailViewHolder viewHolder, final int position) {
        final QuizCategory item = (QuizCategory) items.get(position);
        viewHolder.textView.setText(Html.fromHtml(item.getText()));
        // Runs on every bind, including when a row scrolls back into view.
        options = optionRepository.getQuizDetails(item.getId());
        viewHolder.bindOptions(options, position);
        // Only the last question shows the submit button.
        if (position == items.size() - 1) {
            viewHolder.submitButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.submitButton.setVisibility(View.GONE);
        }
        // Attached on every row, but only the last row's button is visible to receive clicks.
        viewHolder.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null) {
                    // The full list goes out so the receiver can read each question's selected id
                    // and answer.
                    listener.onSubmit(position, items);
                }
            }
        });
    }

    public QuizDetailAdapter.QuizDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new QuizDetailAdapter.QuizDetailViewHolder(LayoutInflater.from(this.context).inflate(R.layout.quiz_detail_row, viewGroup, false));
    }

    class QuizDetailViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        RadioGroup optionGroup;
        TextView textView;
        Button submitButton;

        QuizDetailViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.tvEnglish);
            this.container = view.findViewById(R.id.ll_item_view_top);
            this.optionGroup = view.findViewById(R.id.radioGroup);
            this.submitButton = view.findViewById(R.id.btnSubmit);
            // Set once per holder; the current question comes from the group's tag, which
            // bindOptions updates on every bind.
            optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Looks up the checked button inside this row's view, then stores its id as a
                    // string so it compares with the string option ids in bindOptions.
                    int selectedId = optionGroup.getCheckedRadioButtonId();
                    RadioButton radioButton = view.findViewById(selectedId);
                    radioButton.setChecked(true);
                    // The group's tag holds the position of the question it belongs to.
                    ((QuizCategory) items.get((int) group.getTag())).setSelectedId(String.valueOf(checkedId));

                }
            });
        }

        /**
         * Rebuilds the buttons from scratch, since a reused holder may still hold another
         * question's buttons.
         */
        public void bindOptions(List<QuizOption> listOption, final int position) {
            // Tagged before buttons are added, so re-checking a stored choice below updates the
            // right question.
            optionGroup.setTag(position);
            optionGroup.removeAllViews();

            for (int i = 0; i < listOption.size(); i++) {
                RadioButton rbOption = new RadioButton(context);
                // Option ids must parse as ints; the id doubles as the view id that the group
                // later reports. Example: option "12" gives button id 12, saved as selectedId
                // "12".
                rbOption.setId(Integer.parseInt(listOption.get(i).getId()));
                // Added to the group before being checked so the group tracks it and keeps a
                // single choice.
                optionGroup.addView(rbOption);
                rbOption.setText(listOption.get(i).getText());

                // selectedAnswer is written only here, from the option whose id matches the stored
                // selectedId.
                if (listOption.get(i).getId().equals(((QuizCategory) items.get(position)).getSelectedId())) {
                    rbOption.setChecked(true);
                    ((QuizCategory) items.get(position)).setSelectedAnswer(listOption.get(i).getAnswer());
                }
                // After a submit (quizActive 1) the correct option is green and a wrong choice red.
                if (QuizSettings.quizActive == 1) {
                    // Correctness compares answer text, not option ids.
                    String correct = ((QuizCategory) items.get(position)).getAnswer();
                    if (listOption.get(i).getAnswer().equals(correct)) {
                        rbOption.setTextColor(context.getResources().getColor(R.color.green));
                    }
                    // A correct choice stays green, because red needs the chosen answer to differ
                    // from the correct one.
                    if (listOption.get(i).getId().equals(((QuizCategory) items.get(position)).getSelectedId())) {
                        if (!listOption.get(i).getAnswer().equals(correct)) {
                            rbOption.setTextColor(context.getResources().getColor(R.color.red));

                        }
                    }

                }

            }
        }
    }
}

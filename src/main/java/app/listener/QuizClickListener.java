/*
 * Callback for a tap on a quiz row, given its position and item.
 */
package app.listener;

import app.model.QuizCategory;

public interface QuizClickListener {
    void onQuizClick(int position, QuizCategory quiz);
}

package app.listener;

import java.util.List;

/**
 * Submit of a list quiz: the row tapped and every question with its chosen option.
 */
public interface QuizDetailListener {
    void onSubmit(int position, List answers);
}

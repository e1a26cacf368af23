/*
 * Holds either a quiz category, built with only an id and text, or a question with its right
 * answer, explanation and the option the user picked.
 */
package app.model;

/**
 * A quiz question (or a quiz category, with id and text only) and the option chosen for it.
 */
public class QuizCategory {
    private final String id;
    private final String text;
    /**
     * These fields stay null when the two-argument constructor is used, so a category-only object
     * returns null from getAnswer and getSelectedId.
     */
    private String answer;
    private String explanation;
    private String selectedId;
    private String selectedAnswer;

    public QuizCategory(String id, String text, String answer, String explanation, String selectedId, String selectedAnswer) {
        this.id = id;
        this.text = text;
        this.answer = answer;
        this.explanation = explanation;
        this.selectedId = selectedId;
        this.selectedAnswer = selectedAnswer;
    }

    public QuizCategory(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getAnswer() {
        return answer;
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * This setter and setSelectedAnswer record the pick in place, so a list holding this object
     * sees the change without being rebuilt.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}

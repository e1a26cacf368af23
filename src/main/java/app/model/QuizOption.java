package app.model;

/**
 * One answer option of a quiz question; answer is its code (the option letter).
 */
public class QuizOption {
    private final String quizId;
    private final String text;
    private final String answer;
    private final String id;
    private final boolean selected;

    public QuizOption(String quizId, String text, String answer, String id, boolean selected) {
        this.quizId = quizId;
        this.text = text;
        this.answer = answer;
        this.id = id;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public String getAnswer() {
        return answer;
    }

    public String getId() {
        return id;
    }
}

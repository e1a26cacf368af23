/*
 * Serializable bean for one quiz question: its text, up to four option texts, the right option
 * letter, an option-count type and the option text that was tapped. Java serialization can
 * therefore write or copy it whole.
 */
package ui.resources;

import java.io.Serializable;

/**
 * One quiz question as shown and reviewed: type is its option count, answer the right letter and
 * selected the option text that was tapped.
 */
public class QuizQuestion implements Serializable {

    /**
     * Counts options rather than naming a kind, so the caller decides from it which of optionA to
     * optionD are shown.
     */
    private int type;
    private String question;
    private String answer;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    /**
     * Stores the tapped option's text, not its letter. To check it against answer, the text must
     * first be matched back to an option's letter.
     */
    private String selected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}

package app.model;

/**
 * A verb or word row; english is null for words.
 */
public class VerbItem {
    private final String id;
    private final String english;
    private final String content;

    public VerbItem(String id, String english, String content) {
        this.id = id;
        this.english = english;
        this.content = content;
    }

    public String getEnglish() {
        return english;
    }

    public String getContent() {
        return content;
    }
}

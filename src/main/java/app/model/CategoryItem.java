package app.model;

/**
 * A category or rule row: its id, its text (name, or "heading|text" for a rule) and its details.
 */
public class CategoryItem {
    private final String catId;
    private final String text;
    private final String details;

    public CategoryItem(String catId, String text, String details) {
        this.catId = catId;
        this.text = text;
        this.details = details;
    }

    public String getCatId() {
        return catId;
    }

    public String getText() {
        return text;
    }

    public String getDetails() {
        return details;
    }
}

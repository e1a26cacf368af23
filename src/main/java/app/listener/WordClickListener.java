package app.listener;

/**
 * Marks a word or verb list; its rows have no click handling.
 */
public interface WordClickListener {
}

/*
 * Callback asked to save the current note under the given title.
 */
package app.listener;

public interface NoteListener {
    void onSaveNote(String title);
}

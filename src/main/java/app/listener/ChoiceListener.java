package app.listener;

/**
 * Buttons and the selected item of a ChoiceDialog.
 */
public interface ChoiceListener {
    void onPositiveClick();

    void onNegativeClick();

    void onChoiceSelected(int which);
}

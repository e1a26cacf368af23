/*
 * Builds an ON/OFF single-choice dialog that the back button cannot cancel, and routes its button
 * and item clicks to a ChoiceListener. The constructor sets the OK and Cancel handlers once on a
 * single builder. Each show call then sets the title and checked item and creates and shows a
 * fresh dialog. The buttons dismiss that dialog themselves only when no listener was given.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.listener.ChoiceListener;
import app.listener.ResultListener;
import ui.resources.QuizSettings;

public class ChoiceDialog {

    private AlertDialog.Builder builder;
    private Dialog dialog;
    private Context context;
    private ChoiceListener choiceCallback;
    private final int maxChoices = 1;
    private ResultListener pendingCallback = null;

    public ChoiceDialog(Context context, ChoiceListener choiceCallback) {
        this.context = context;
        builder = new AlertDialog.Builder(this.context);
        this.choiceCallback = choiceCallback;

        // Without a listener the button dismisses the dialog stored by show, so the handlers rely
        // on show having run first.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (choiceCallback != null) {
                    choiceCallback.onPositiveClick();
                } else
                    ChoiceDialog.this.dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (choiceCallback != null) {
                    choiceCallback.onNegativeClick();
                } else
                    ChoiceDialog.this.dialog.dismiss();
            }
        });
    }
    public void show( boolean isOn) {

        // The title is read from QuizSettings on every show, so a change there takes effect the
        // next time the dialog opens.
        builder.setTitle (QuizSettings.dialogTitle);

        String[] choices = {"ON", "OFF"};

        builder.setCancelable(false);
        // Item 0 is "ON" and item 1 is "OFF", so isOn selects the index, and onChoiceSelected
        // gets that same index.
        builder.setSingleChoiceItems(choices,isOn?0:1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (choiceCallback != null) {
                            choiceCallback.onChoiceSelected(which);
                        }
                    }
                });

        // A new dialog is created on each call and replaces the earlier reference, which is the
        // one the button handlers dismiss.
        dialog = builder.create();
        dialog.show();
    }
}

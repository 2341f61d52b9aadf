/*
 * Opens a text-entry dialog when the add-text control is clicked, but only while the activity has
 * room for another text view. AddTextInputCallback receives the typed text and builds and places
 * the view. AddTextCancelCallback handles cancel. Both callbacks receive this listener and reach
 * the activity through its activity field.
 */
package tk.ixdenor.instacrop;

import android.text.InputType;
import android.view.View;

class AddTextClickListener implements View.OnClickListener {
    /**
     * AddTextInputCallback reads the activity's text array, count and layout through this field.
     */
    final CollageActivity activity;

    AddTextClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // textCount counts text views already added and is capped by maxText; at the cap the
            // click does nothing and shows no message.
            if (activity.textCount < activity.maxText) {
                activity.onEmptyHook();

                new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                        .title(R.string.enter_your_text)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .theme(com.afollestad.materialdialogs.Theme.LIGHT)
                        .inputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        )
                        .input(R.string.enter_text, R.string.empty, false, new AddTextInputCallback(this))
                        .callback(new AddTextCancelCallback(this))
                        .show();
            }
        } catch (NullPointerException e) {
            // A null in the activity state only logs the trace, and the click ends without a
            // dialog.
            e.printStackTrace();
        }
    }
}

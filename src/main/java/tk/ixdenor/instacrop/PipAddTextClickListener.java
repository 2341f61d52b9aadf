/*
 * Opens a light-themed dialog that asks for the text of a new label, but only while fewer than
 * maxTexts labels exist. PipAddTextInputCallback builds and places the label from the entered
 * text, and PipAddTextDialogCallback is attached as the button callback.
 */
package tk.ixdenor.instacrop;

import android.text.InputType;
import android.view.View;

class PipAddTextClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipAddTextClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // textCount grows by one per added label, so this caps how many labels can be
            // added; at the cap the click does nothing.
            if (activity.textCount < activity.maxTexts) {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                        .title(R.string.enter_your_text)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .theme(com.afollestad.materialdialogs.Theme.LIGHT)
                        .inputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS
                                | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                                | InputType.TYPE_CLASS_TEXT)
                        .input(R.string.enter_text, R.string.empty, false, new PipAddTextInputCallback(this))
                        .callback(new PipAddTextDialogCallback(this))
                        .show();
            }
        } catch (NullPointerException e) {
            // Only a NullPointerException is caught; it is logged and the click then has no
            // effect.
            e.printStackTrace();
        }
    }
}

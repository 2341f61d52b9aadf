/*
 * Opens a dialog to rewrite the text of the current label (labelText), prefilled with that label's
 * existing text. Before the dialog opens, it hides the fonts nav and marks the text button as
 * pressed. PipEditTextInputCallback then writes the entered text back to the same label.
 */
package tk.ixdenor.instacrop;

import android.text.InputType;
import android.view.View;

class PipEditTextClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipEditTextClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            PipActivity.hideView(PipActivity.fontsNav);
            activity.resetButtonBackgrounds();
            activity.setViewBackgroundColor(activity.textBtn, activity.getResources().getColor(R.color.pressed_color));
            // The dialog is prefilled with the current label text. If no label exists, this throws
            // after the navs and buttons have already been reset, and no dialog opens.
            String previousInput = PipActivity.labelText.getText().toString();
            // The input has an empty hint and the old text as its prefill, so confirming without
            // changes keeps the text.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                    .title(R.string.enter_your_text)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .theme(com.afollestad.materialdialogs.Theme.LIGHT)
                    .inputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS
                            | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                            | InputType.TYPE_CLASS_TEXT)
                    .input("", previousInput, new PipEditTextInputCallback(this))
                    .callback(new PipEditTextDialogCallback(this))
                    .show();
        } catch (NullPointerException e) {
            // A NullPointerException is only logged.
            e.printStackTrace();
        }
    }
}

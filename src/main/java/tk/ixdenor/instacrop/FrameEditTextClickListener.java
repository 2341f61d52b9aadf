/*
 * Handles the edit-text button. It hides the fonts panel, highlights the text button and opens a
 * light MaterialDialog prefilled with the selected text, which FrameEditTextInputCallback writes
 * back to that view.
 */
package tk.ixdenor.instacrop;

import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

class FrameEditTextClickListener implements View.OnClickListener {

    final FrameActivity activity;

    FrameEditTextClickListener(FrameActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        try {
            FrameActivity.hideView(FrameActivity.fontsNav);
            activity.resetButtonBackgrounds();
            activity.setViewBackgroundColor(activity.textBtn, activity.getResources().getColor(R.color.pressed_color));

            // With no text added this throws NullPointerException and the dialog is skipped. The
            // fonts panel is already hidden and the button highlighted by then.
            String currentText = FrameActivity.placeholderText.getText().toString();
            // Uses the three-argument input overload, with an empty hint and the current text as
            // the prefill.
            new MaterialDialog.Builder(activity)
                    .title(R.string.enter_your_text)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .theme(Theme.LIGHT)
                    .inputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                    .input("", currentText, new FrameEditTextInputCallback(this))
                    .callback(new EditTextDialogCallback(this))
                    .show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}

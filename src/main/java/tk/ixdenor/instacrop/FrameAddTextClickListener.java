/*
 * Handles the add-text button. While textCount is below maxTexts, it opens a light MaterialDialog
 * for one word-capitalized text. FrameAddTextInputCallback receives the input and
 * AddTextDialogCallback the buttons.
 */
package tk.ixdenor.instacrop;

import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

class FrameAddTextClickListener implements View.OnClickListener {

    final FrameActivity activity;

    FrameAddTextClickListener(FrameActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        // Any NullPointerException while building or showing the dialog is printed and swallowed.
        try {
            // textCount counts added texts; once it reaches maxTexts no dialog opens,
            // which caps how many can be added.
            if (activity.textCount < activity.maxTexts) {

                // The input call passes false for allowing empty input, and the input callback
                // still rejects empty text itself.
                new MaterialDialog.Builder(activity)
                        .title(R.string.enter_your_text)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .theme(Theme.LIGHT)
                        .inputType(InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        .input(R.string.enter_text, R.string.empty, false, new FrameAddTextInputCallback(this))
                        .callback(new AddTextDialogCallback(this))
                        .show();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}

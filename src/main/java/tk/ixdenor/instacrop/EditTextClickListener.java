/*
 * Reopens the text dialog for the current label so its wording can be changed. It hides the fonts
 * bar, marks the text button and prefills the dialog with the label's current text.
 * EditTextInputCallback writes the result back, and EditTextCancelCallback handles cancel.
 */
package tk.ixdenor.instacrop;

import android.text.InputType;
import android.view.View;

class EditTextClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    EditTextClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();

        try {
            CollageActivity.hideView(CollageActivity.fontsNav);
            CollageActivity.resetButtonColors();
            activity.setViewColor(CollageActivity.textBtn, R.color.sub_color);

            // statusLabel is read before the dialog is built. With no label chosen, the exception
            // fires before any dialog opens.
            String inputText = CollageActivity.statusLabel.getText().toString();

            new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                    .title(R.string.enter_your_text)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .theme(com.afollestad.materialdialogs.Theme.LIGHT)
                    .inputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                            | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    )
                    .input("", inputText, new EditTextInputCallback(this))
                    .callback(new EditTextCancelCallback(this))
                    .show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

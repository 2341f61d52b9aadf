/*
 * Opens a text-entry dialog for the title. It hides the fonts nav, highlights the text button and
 * shows a light-themed dialog prefilled with the current title. The input callback writes the
 * confirmed text back to the title.
 */
package tk.ixdenor.instacrop;

import android.text.InputType;
import android.view.View;

class DashTextClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashTextClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Tell our activity that we clicked on something so it clears any edit text related views and stickers
        activity.onEmptyAction();

        // If a NullPointerException is thrown anywhere in this block, it is printed and nothing
        // after it runs, so no dialog appears.
        try {
            DashActivity.hideView(DashActivity.fontsNavLayout);

            activity.resetNavButtonBackgrounds();
            activity.setBackgroundColorRes(activity.textBtn , R.color.pressed_color);

            // The current title is read before the dialog is built, so the field starts with the
            // existing text instead of blank.
            String originalText = DashActivity.titleText.getText().toString();

            //Set up our dialog box
            new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                    .title(R.string.enter_your_text)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .theme(com.afollestad.materialdialogs.Theme.LIGHT)
                    .inputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                            InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                    .input("", originalText, new DashTextInputCallback(this))
                    .callback(new DashTextDialogCallback(this)).show();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}

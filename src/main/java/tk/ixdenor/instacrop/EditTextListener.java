/*
 * Opens a light input dialog prefilled with the current label's text, and
 * ScrapEditTextInputCallback writes the entered value back to that label. The keyboard capitalises
 * each word.
 */
package tk.ixdenor.instacrop;

import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

class EditTextListener implements View.OnClickListener {
    final ScrapActivity activity;

    EditTextListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        try {
            ScrapActivity.hideView(ScrapActivity.fontsNav);
            ScrapActivity.resetButtonColors();
            // A null label throws here, before the dialog is built, so no dialog appears and the
            // exception is only logged. The font nav is already hidden by then.
            String s = ScrapActivity.label.getText().toString();
            (new MaterialDialog.Builder(this.activity)).title(R.string.enter_your_text).positiveText(R.string.ok).negativeText(R.string.cancel).theme(Theme.LIGHT).inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS).input("", s, new ScrapEditTextInputCallback(this)).callback(new EditTextDialogAdapter(this)).show();
        } catch(NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}

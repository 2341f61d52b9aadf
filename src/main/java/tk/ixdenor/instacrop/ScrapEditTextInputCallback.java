/*
 * Replaces the text of the view ScrapActivity.label currently points to with the string entered in
 * EditTextListener's dialog.
 */
package tk.ixdenor.instacrop;

import com.afollestad.materialdialogs.MaterialDialog;

class ScrapEditTextInputCallback implements MaterialDialog.InputCallback {
    final EditTextListener listener;

    ScrapEditTextInputCallback(EditTextListener edittextlistener) {
        this.listener = edittextlistener;
    }

    public void onInput(MaterialDialog dialog, CharSequence inputstring) {
        ScrapActivity.label.setText(inputstring.toString());
    }
}

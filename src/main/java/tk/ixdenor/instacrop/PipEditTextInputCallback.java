/*
 * Replaces the current label's text with the dialog input; unlike the add-text callback, empty
 * input is applied without a check.
 */
package tk.ixdenor.instacrop;

class PipEditTextInputCallback implements com.afollestad.materialdialogs.MaterialDialog.InputCallback {

    final PipEditTextClickListener owner;

    PipEditTextInputCallback(PipEditTextClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onInput(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence keyword) {
        PipActivity.labelText.setText(keyword.toString());
    }
}

/*
 * Writes the edited dialog text back to whichever label statusLabel holds at that moment. Empty
 * input is not checked here.
 */
package tk.ixdenor.instacrop;

class EditTextInputCallback implements com.afollestad.materialdialogs.MaterialDialog.InputCallback {
    private final EditTextClickListener owner;

    EditTextInputCallback(EditTextClickListener editTextClickListener) {
        owner = editTextClickListener;
    }

    @Override
    public void onInput(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence input) {
        String inputText = input.toString();
        CollageActivity.statusLabel.setText(inputText);
    }
}

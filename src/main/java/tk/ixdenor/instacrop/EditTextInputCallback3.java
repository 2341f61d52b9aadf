package tk.ixdenor.instacrop;

class EditTextInputCallback3 implements com.afollestad.materialdialogs.MaterialDialog.InputCallback {

    final EditTextClickListener3 owner;

    EditTextInputCallback3(EditTextClickListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onInput(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence keyword) {
        // Replaces the text of the current label; unlike adding a label, empty input is accepted.
        PipActivity.labelText.setText(keyword.toString());
    }
}

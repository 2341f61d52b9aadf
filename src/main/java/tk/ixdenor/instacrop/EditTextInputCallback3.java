package tk.ixdenor.instacrop;

class EditTextInputCallback3 implements com.afollestad.materialdialogs.n {

    final EditTextClickListener3 owner;

    EditTextInputCallback3(EditTextClickListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog, CharSequence keyword) {
        // Replaces the text of the current label; unlike adding a label, empty input is accepted.
        PipActivity.labelText.setText(keyword.toString());
    }
}

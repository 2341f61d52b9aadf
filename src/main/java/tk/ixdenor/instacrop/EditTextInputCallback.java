package tk.ixdenor.instacrop;

class EditTextInputCallback implements com.afollestad.materialdialogs.n {
    private final EditTextClickListener owner;

    EditTextInputCallback(EditTextClickListener editTextClickListener) {
        owner = editTextClickListener;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog, CharSequence input) {
        // Any input, even empty text, replaces the current label's text.
        String inputText = input.toString();
        CollageActivity.statusLabel.setText(inputText);
    }
}

package tk.ixdenor.instacrop;

class DashTextInputCallback implements com.afollestad.materialdialogs.n {
    final DashTextClickListener parent;
    DashTextInputCallback(DashTextClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog, CharSequence charSequence) {
        // Replaces the title with the entered text; an empty entry clears it.
        DashActivity.titleText.setText(charSequence.toString());
    }
}

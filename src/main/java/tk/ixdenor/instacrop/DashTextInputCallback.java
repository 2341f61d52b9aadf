/*
 * Receives the text confirmed in the title dialog and replaces the static title view's text with
 * it. The stored parent is not used.
 */
package tk.ixdenor.instacrop;

class DashTextInputCallback implements com.afollestad.materialdialogs.MaterialDialog.InputCallback {
    final DashTextClickListener parent;
    DashTextInputCallback(DashTextClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onInput(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence charSequence) {
        DashActivity.titleText.setText(charSequence.toString());
    }
}

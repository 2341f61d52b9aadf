/*
 * Negative-button callback for the edit-text dialog. It stores its listener and overrides no
 * button handler.
 */
package tk.ixdenor.instacrop;

class EditTextCancelCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    private final EditTextClickListener owner;

    EditTextCancelCallback(EditTextClickListener editTextClickListener) {
        owner = editTextClickListener;
    }
}

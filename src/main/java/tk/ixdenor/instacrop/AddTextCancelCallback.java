/*
 * Negative-button callback for the add-text dialog. It stores its listener and overrides no button
 * handler.
 */
package tk.ixdenor.instacrop;

class AddTextCancelCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    private final AddTextClickListener owner;

    AddTextCancelCallback(AddTextClickListener addTextClickListener) {
        owner = addTextClickListener;
    }
}

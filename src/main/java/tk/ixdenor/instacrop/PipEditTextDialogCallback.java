/*
 * Button callback for the edit-text dialog; it only holds its listener.
 */
package tk.ixdenor.instacrop;

class PipEditTextDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final PipEditTextClickListener owner;

    PipEditTextDialogCallback(PipEditTextClickListener owner) {
        this.owner = owner;
    }
}

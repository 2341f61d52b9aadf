package tk.ixdenor.instacrop;

/**
 * Holds the click listener but overrides nothing shown here.
 */
class PipAddTextDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final PipAddTextClickListener owner;

    PipAddTextDialogCallback(PipAddTextClickListener owner) {
        this.owner = owner;
    }
}

package tk.ixdenor.instacrop;

/**
 * Holds the click listener but overrides nothing shown here.
 */
class AddTextDialogCallback2 extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final AddTextClickListener3 owner;

    AddTextDialogCallback2(AddTextClickListener3 owner) {
        this.owner = owner;
    }
}

/*
 * Holds the text listener as a dialog button callback. It overrides nothing, so button presses get
 * ButtonCallback's default handling.
 */
package tk.ixdenor.instacrop;

class DashTextDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final DashTextClickListener parent;
    DashTextDialogCallback(DashTextClickListener parent) {
        this.parent = parent;
    }
}

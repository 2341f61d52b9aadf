package tk.ixdenor.instacrop;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Overrides no button handlers, so button presses keep the default behavior.
 */
class EditTextDialogCallback extends MaterialDialog.ButtonCallback{
    final EditTextClickListener2 owner;

    EditTextDialogCallback(EditTextClickListener2 owner) {
        super();
        this.owner = owner;
    }
}

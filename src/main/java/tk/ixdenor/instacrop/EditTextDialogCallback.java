/*
 * A MaterialDialog button callback that keeps the edit-text click listener that opened its dialog
 * and overrides no button methods.
 */
package tk.ixdenor.instacrop;

import com.afollestad.materialdialogs.MaterialDialog;

class EditTextDialogCallback extends MaterialDialog.ButtonCallback{
    final FrameEditTextClickListener owner;

    EditTextDialogCallback(FrameEditTextClickListener owner) {
        super();
        this.owner = owner;
    }
}

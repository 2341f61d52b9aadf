/*
 * A MaterialDialog button callback that keeps the add-text click listener that opened its dialog
 * and overrides no button methods.
 */
package tk.ixdenor.instacrop;

import com.afollestad.materialdialogs.MaterialDialog;

class AddTextDialogCallback extends MaterialDialog.ButtonCallback{
    final FrameAddTextClickListener owner;

    AddTextDialogCallback(FrameAddTextClickListener owner) {
        super();
        this.owner = owner;
    }
}

/*
 * Button callback for EditTextListener's dialog; it overrides no base method and only keeps its
 * listener.
 */
package tk.ixdenor.instacrop;

import com.afollestad.materialdialogs.MaterialDialog;

class EditTextDialogAdapter extends MaterialDialog.ButtonCallback {
    final EditTextListener listener;

    EditTextDialogAdapter(EditTextListener edittextlistener) {
        this.listener = edittextlistener;
    }
}

package tk.ixdenor.instacrop;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * No button callbacks are overridden, so the buttons only do the dialog's defaults.
 */
class TextDialogAdapter extends MaterialDialog.ButtonCallback {
    final AddTextClickListener4 listener;

    TextDialogAdapter(AddTextClickListener4 addTextClickListener4) {
        this.listener = addTextClickListener4;
    }
}

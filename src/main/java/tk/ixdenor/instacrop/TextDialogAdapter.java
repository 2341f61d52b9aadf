/*
 * Button callback for ScrapAddTextClickListener's dialog; it overrides no base method and only
 * keeps its listener.
 */
package tk.ixdenor.instacrop;

import com.afollestad.materialdialogs.MaterialDialog;

class TextDialogAdapter extends MaterialDialog.ButtonCallback {
    final ScrapAddTextClickListener listener;

    TextDialogAdapter(ScrapAddTextClickListener listener) {
        this.listener = listener;
    }
}

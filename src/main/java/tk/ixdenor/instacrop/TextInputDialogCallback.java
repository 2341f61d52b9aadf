/*
 * Button callback for the text-entry dialog that keeps its click listener and overrides none of
 * the library's button hooks.
 */
package tk.ixdenor.instacrop;

class TextInputDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
   final TextInputClickListener clickListener;

   TextInputDialogCallback(TextInputClickListener clickListener) {
      super();
      this.clickListener = clickListener;
   }
}

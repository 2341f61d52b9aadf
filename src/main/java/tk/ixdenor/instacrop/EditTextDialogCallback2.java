package tk.ixdenor.instacrop;

class EditTextDialogCallback2 extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final EditTextClickListener3 owner;

    EditTextDialogCallback2(EditTextClickListener3 owner) {
        this.owner = owner;
    }
}

package tk.ixdenor.instacrop;

class EditTextDialogCallback2 extends com.afollestad.materialdialogs.l {
    final EditTextClickListener3 owner;

    EditTextDialogCallback2(EditTextClickListener3 owner) {
        this.owner = owner;
    }
}

package tk.ixdenor.instacrop;

/**
 * b() hands the current folder to the host callback after dismissing. c() only dismisses.
 */
class FolderPickerButtonCallback extends com.afollestad.materialdialogs.l {

    final FolderPickerDialog dialog;

    FolderPickerButtonCallback(FolderPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f materialDialog)
    {
        materialDialog.dismiss();
        dialog.callback.onFileReady(dialog.currentFolder);
    }

    @Override
    public void c(com.afollestad.materialdialogs.f materialDialog)
    {
        materialDialog.dismiss();
    }
}

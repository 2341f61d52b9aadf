package tk.ixdenor.instacrop;

/**
 * onPositive() hands the current folder to the host callback after dismissing. onNegative() only dismisses.
 */
class FolderPickerButtonCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final FolderPickerDialog dialog;

    FolderPickerButtonCallback(FolderPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog materialDialog)
    {
        materialDialog.dismiss();
        dialog.callback.onFileReady(dialog.currentFolder);
    }

    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog materialDialog)
    {
        materialDialog.dismiss();
    }
}

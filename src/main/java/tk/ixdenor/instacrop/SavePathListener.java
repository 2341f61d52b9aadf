/*
 * Opens a FolderPickerDialog over the settings activity when its text item is clicked; the dialog
 * is given the activity to show on.
 */
package tk.ixdenor.instacrop;

class SavePathListener implements com.kenumir.materialsettings.items.TextItem.OnClickListener
{
    final SettingsActivity activity;

    SavePathListener(SettingsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(com.kenumir.materialsettings.items.TextItem item)
    {
        // The chosen folder comes back through SettingsActivity.onFileReady.
        new FolderPickerDialog().showPicker(activity);
    }
}

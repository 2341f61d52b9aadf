package tk.ixdenor.instacrop;

class SaveOnShareListener implements com.kenumir.materialsettings.items.CheckboxItem.OnCheckedChangeListener
{
    final SettingsActivity activity;

    SaveOnShareListener(SettingsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChange(com.kenumir.materialsettings.items.CheckboxItem item, boolean isChecked)
    {
        // The editors read this key from the default preferences.
        activity.prefsEditor.putBoolean("save_on_share", isChecked);
        activity.prefsEditor.commit();
    }
}

package tk.ixdenor.instacrop;

class SuggestedColorListener implements com.kenumir.materialsettings.items.CheckboxItem.OnCheckedChangeListener
{
    final SettingsActivity activity;

    SuggestedColorListener(SettingsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChange(com.kenumir.materialsettings.items.CheckboxItem item, boolean isChecked)
    {
        // The editors read this key from the default preferences.
        activity.prefsEditor.putBoolean("suggested_color", isChecked);
        activity.prefsEditor.commit();
    }
}

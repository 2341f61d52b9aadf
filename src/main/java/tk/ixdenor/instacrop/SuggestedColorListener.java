package tk.ixdenor.instacrop;

/**
 * Stores the check box's value under its row's key in the default preferences, where the editors
 * read it; SaveOnShareListener does the same for its own row.
 */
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
        activity.prefsEditor.putBoolean(item.getName(), isChecked);
        activity.prefsEditor.commit();
    }
}

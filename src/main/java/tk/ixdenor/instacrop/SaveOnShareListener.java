/*
 * Behaves exactly like SuggestedColorListener, built from the settings activity.
 */
package tk.ixdenor.instacrop;

class SaveOnShareListener extends SuggestedColorListener
{
    SaveOnShareListener(SettingsActivity activity)
    {
        super(activity);
    }
}

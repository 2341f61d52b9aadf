/*
 * Sets the "photo_type" choice to default index 0 with its labels.
 */
package tk.ixdenor.instacrop;

class PhotoTypeListener extends PhotoChoiceListener
{
    PhotoTypeListener(SettingsActivity activity)
    {
        super(activity, "photo_type", 0, R.array.photoTypeLabels);
    }
}

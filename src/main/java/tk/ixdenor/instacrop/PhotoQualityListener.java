/*
 * Sets the "photo_quality" choice to default index 3 with its labels.
 */
package tk.ixdenor.instacrop;

class PhotoQualityListener extends PhotoChoiceListener
{
    PhotoQualityListener(SettingsActivity activity)
    {
        super(activity, "photo_quality", 3, R.array.photoQualityLabels);
    }
}

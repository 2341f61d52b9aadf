/*
 * Sets the "photo_size" choice to default index 3 with its labels.
 */
package tk.ixdenor.instacrop;

class PhotoSizeListener extends PhotoChoiceListener
{
    PhotoSizeListener(SettingsActivity activity)
    {
        super(activity, "photo_size", 3, R.array.photoSizeLabels);
    }
}

/*
 * Flips the preview and each stored bitmap copy with the same ImageFilters.flip mode, then
 * refreshes photoView, overlayImage and the zoom attacher.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class FrameFlipHClickListener implements View.OnClickListener {
    final FrameActivity activity;

    FrameFlipHClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies flip 2 to all bitmaps so every copy keeps the same orientation as the preview.
     */
    @Override
    public void onClick(final View v) {

        try {
            // The preview is flipped and shown first.
            activity.previewBitmap = ImageFilters.flip(activity.previewBitmap, 2);
            activity.photoView.setImageBitmap(activity.previewBitmap);
            activity.filteredBitmap = ImageFilters.flip(activity.filteredBitmap, 2);
            activity.croppedBitmap = ImageFilters.flip(activity.croppedBitmap, 2);
            activity.originalBitmap = ImageFilters.flip(activity.originalBitmap, 2);
            activity.loadedBitmap = ImageFilters.flip(activity.loadedBitmap, 2);
            // The overlay shows filteredBitmap, so it needs the flipped copy.
            activity.overlayImage.setImageBitmap(activity.filteredBitmap);


            activity.photoAttacher.update();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

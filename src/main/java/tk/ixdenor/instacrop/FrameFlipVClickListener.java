/*
 * Applies ImageFilters.flip with argument 1 to all five bitmaps the activity keeps (preview,
 * filtered, original, loaded and cropped) so they stay in step. It then shows the preview and
 * filtered results.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class FrameFlipVClickListener implements View.OnClickListener {
    final FrameActivity activity;

    FrameFlipVClickListener(FrameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        try {
            activity.previewBitmap = ImageFilters.flip(activity.previewBitmap, 1);
            activity.photoView.setImageBitmap(activity.previewBitmap);
            activity.filteredBitmap = ImageFilters.flip(activity.filteredBitmap, 1);
            activity.originalBitmap = ImageFilters.flip(activity.originalBitmap, 1);
            activity.loadedBitmap = ImageFilters.flip(activity.loadedBitmap, 1);
            activity.croppedBitmap = ImageFilters.flip(activity.croppedBitmap, 1);
            activity.overlayImage.setImageBitmap(activity.filteredBitmap);

            // Lets the attacher recompute its display for the changed drawable.
            activity.photoAttacher.update();
        } catch (NullPointerException e) {
            // A NullPointerException stops the sequence at the step where it occurred and is
            // printed.
            e.printStackTrace();
        }
    }
}

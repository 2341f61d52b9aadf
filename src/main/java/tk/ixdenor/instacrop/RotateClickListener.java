/*
 * Rotates only the preview bitmap by 90 degrees per click and shows it; the other stored bitmaps
 * keep their orientation. It then swaps in a new PhotoViewAttacher set to CENTER_CROP for the
 * view.
 */
package tk.ixdenor.instacrop;

import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

class RotateClickListener implements View.OnClickListener {
    final FrameActivity activity;

    RotateClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        activity.previewBitmap = CropUtils.rotateBitmap(activity.previewBitmap, 90.0f);
        activity.photoView.setImageBitmap(activity.previewBitmap);

        // The old attacher lets go of the view before a new one takes it.
        activity.photoAttacher.cleanup();
        activity.photoAttacher = new PhotoViewAttacher(activity.photoView);
        activity.photoAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}

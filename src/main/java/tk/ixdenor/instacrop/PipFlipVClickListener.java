/*
 * Mirrors the horizontal flip listener with ImageFilters.flip mode 1, applied to the base, both
 * effect, scaled and edited bitmaps before updating photoView, backView and photoAttacher.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class PipFlipVClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipFlipVClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All copies flip together so a later blur from effectBitmap1 or scaledBitmap matches the
        // shown image; a NullPointerException ends the sequence at the failing step and is logged.
        try {
            activity.baseBitmap = ImageFilters.flip(activity.baseBitmap, 1);
            activity.photoView.setImageBitmap(activity.baseBitmap);
            activity.effectBitmap2 = ImageFilters.flip(activity.effectBitmap2, 1);
            activity.scaledBitmap = ImageFilters.flip(activity.scaledBitmap, 1);
            activity.editedBitmap = ImageFilters.flip(activity.editedBitmap, 1);
            activity.effectBitmap1 = ImageFilters.flip(activity.effectBitmap1, 1);
            activity.backView.setImageBitmap(activity.effectBitmap2);
            activity.photoAttacher.update();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

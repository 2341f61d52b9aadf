/*
 * Flips the base, both effect, scaled and edited bitmaps with ImageFilters.flip mode 2, then shows
 * the base in photoView and effectBitmap2 in backView and refreshes photoAttacher.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class PipFlipHClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipFlipHClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ProgressSeekBarListener reblurs from effectBitmap1 and scaledBitmap, so flipping those
        // keeps a later blur in the same orientation. A null bitmap or view throws, and the catch
        // logs it and stops the remaining steps.
        try {
            activity.baseBitmap = ImageFilters.flip(activity.baseBitmap, 2);
            activity.photoView.setImageBitmap(activity.baseBitmap);
            activity.effectBitmap2 = ImageFilters.flip(activity.effectBitmap2, 2);
            activity.effectBitmap1 = ImageFilters.flip(activity.effectBitmap1, 2);
            activity.scaledBitmap = ImageFilters.flip(activity.scaledBitmap, 2);
            activity.editedBitmap = ImageFilters.flip(activity.editedBitmap, 2);
            activity.backView.setImageBitmap(activity.effectBitmap2);
            activity.photoAttacher.update();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

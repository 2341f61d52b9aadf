/*
 * Flips the selected collage bitmap by passing it with mode 1 to ImageFilters.flip, stores the
 * result back at CollageActivity.currentIndex, and shows it in the shared grid image view.
 */
package tk.ixdenor.instacrop;

import android.view.View;
import android.widget.ImageView;

class CollageFlipVClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    CollageFlipVClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(final View v) {
        activity.onEmptyHook();

        activity.showingNav = false;

        try {
            ImageView rotImg = CropUtils.gridImageView;
            // Replacing the list entry means each click flips the previously flipped bitmap again.
            activity.bitmaps.set(CollageActivity.currentIndex, ImageFilters.flip(activity.bitmaps.get(CollageActivity.currentIndex), 1));
            rotImg.setImageBitmap(activity.bitmaps.get(CollageActivity.currentIndex));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

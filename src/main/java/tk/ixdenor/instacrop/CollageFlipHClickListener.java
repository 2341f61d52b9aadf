package tk.ixdenor.instacrop;

import android.view.View;
import android.widget.ImageView;

class CollageFlipHClickListener implements View.OnClickListener {

    final CollageActivity activity;


    CollageFlipHClickListener(CollageActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();


        // Cleared before the try, so showingNav stays false even when the flip throws.
        CollageActivity.showingNav = false;


        try {
            ImageView gi = CropUtils.gridImageView;

            // The entry at currentIndex is replaced by its flipped copy before display, so the
            // list and the grid image agree.
            activity.bitmaps.set(CollageActivity.currentIndex, ImageFilters.flip(activity.bitmaps.get(CollageActivity.currentIndex), 2));

            gi.setImageBitmap(activity.bitmaps.get(CollageActivity.currentIndex));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

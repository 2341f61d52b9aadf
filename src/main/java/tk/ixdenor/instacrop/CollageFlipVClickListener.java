package tk.ixdenor.instacrop;

import android.view.View;
import android.widget.ImageView;

class CollageFlipVClickListener implements View.OnClickListener {

    final CollageActivity activity;


    CollageFlipVClickListener(CollageActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();


        // Cleared before the try, so showingNav stays false even when the flip throws.
        CollageActivity.showingNav = false;


        try {
            ImageView gi = CropUtils.gridImageView;

            // The entry at pendingState is replaced by its flipped copy before display, so the
            // list and the grid image agree.
            activity.emojiViews.set(CollageActivity.pendingState, ImageFilters.flip(activity.emojiViews.get(CollageActivity.pendingState), 2));

            gi.setImageBitmap(activity.emojiViews.get(CollageActivity.pendingState));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

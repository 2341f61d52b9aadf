package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Flips the selected photo about its horizontal axis, upside down (ImageFilters.flip direction 1);
 * FlipVClickListener flips it about its vertical axis, as a mirror. The bitmap is replaced in
 * bitmaps, so the lists stay aligned by index.
 */
class FlipHClickListener implements View.OnClickListener {
    final ScrapActivity activity;
    int direction = 1;

    FlipHClickListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.bitmaps.set(activity.selectedIndex, ImageFilters.flip(activity.bitmaps.get(activity.selectedIndex), direction));
            activity.selectedSticker.setImage(activity.bitmaps.get(activity.selectedIndex), false, 0);
            activity.root.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Moves the selected sticker to the top of the drawing order. It keeps the parallel lists
 * stickers, imageUris and bitmaps aligned by moving the entry at selectedIndex to the end of each
 * one.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.view.View;

class BringToFrontClickListener implements View.OnClickListener {

    final ScrapActivity activity;

    BringToFrontClickListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stickers.get(activity.selectedIndex).bringToFront();
        activity.stickers.remove(activity.selectedIndex);
        // The entry at selectedIndex is removed and selectedSticker is appended, so both must name
        // the same sticker.
        activity.stickers.add(activity.stickers.size(), activity.selectedSticker);

        String path = activity.imageUris.get(activity.selectedIndex);
        activity.imageUris.remove(activity.selectedIndex);
        activity.imageUris.add(activity.imageUris.size(), path);

        Bitmap bmp = activity.bitmaps.get(activity.selectedIndex);
        activity.bitmaps.remove(activity.selectedIndex);
        activity.bitmaps.add(activity.bitmaps.size(), bmp);

        activity.selectedIndex = activity.imageUris.size() - 1;
        // The frame and then every watermark are raised after the sticker, so they stay drawn
        // above it.
        ScrapActivity.frameImage.bringToFront();

        for (CollageItem item : activity.watermarks) {
            item.bringToFront();
        }
        activity.root.invalidate();
    }
}

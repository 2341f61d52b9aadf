/*
 * Sends the selected sticker to the bottom of the view stack and moves it to index 0 of the
 * sticker, uri and bitmap lists. The frame image is then raised above the stickers again.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.view.View;

class MoveToFrontListener implements View.OnClickListener {
    final ScrapActivity activity;

    MoveToFrontListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        ScrapActivity.sendViewToBack(this.activity.selectedSticker);
        this.activity.root.invalidate();
        // Keeps the sticker, uri and bitmap lists in the same order as the views
        this.activity.stickers.remove(this.activity.selectedIndex);
        this.activity.stickers.add(0, this.activity.selectedSticker);
        // Read before removal, because removing first would shift the next entry onto the index.
        // Example: [a, b, c] with selectedIndex 2 becomes [c, a, b], and selectedIndex becomes 0.
        String s = (String)this.activity.imageUris.get(this.activity.selectedIndex);
        this.activity.imageUris.remove(this.activity.selectedIndex);
        this.activity.imageUris.add(0, s);
        Bitmap bitmap = (Bitmap)this.activity.bitmaps.get(this.activity.selectedIndex);
        this.activity.bitmaps.remove(this.activity.selectedIndex);
        this.activity.bitmaps.add(0, bitmap);
        this.activity.selectedIndex = 0;
        ScrapActivity.frameImage.bringToFront();
        this.activity.root.invalidate();
    }
}

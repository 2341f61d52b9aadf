/*
 * Loads the "emoji/objects" sticker folder after hiding every nav, clearing the other sticker
 * button highlights and bordering the clicked one. The sticker nav is shown after the hide so it
 * stays visible.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class EmojiObjectsTabListener implements View.OnClickListener {
    final ScrapActivity activity;

    EmojiObjectsTabListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        ScrapActivity.hideNavigation();
        this.activity.clearChildBackgrounds(ScrapActivity.stickersBtnsLayout);
        view.setBackgroundResource(R.drawable.buttons_border);
        ScrapActivity.showView(ScrapActivity.stickersNav);
        this.activity.loadStickers("emoji/objects", true);
    }
}

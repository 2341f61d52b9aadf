/*
 * Loads the "emoji/places" sticker folder. The clicked button gets the highlight border, every nav
 * is hidden, and the sticker nav is shown afterwards so it is the one left visible.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class EmojiPlacesTabListener implements View.OnClickListener {
    final ScrapActivity activity;

    EmojiPlacesTabListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        this.activity.clearChildBackgrounds(ScrapActivity.stickersBtnsLayout);
        view.setBackgroundResource(R.drawable.buttons_border);
        ScrapActivity.hideNavigation();
        ScrapActivity.showView(ScrapActivity.stickersNav);
        this.activity.loadStickers("emoji/places", true);
    }
}

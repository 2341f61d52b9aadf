/*
 * Switches the sticker nav to the "emoji/nature" folder. Every nav is hidden, the highlight border
 * moves from the other sticker buttons to the clicked one, and the sticker nav alone is shown
 * again.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class EmojiNatureTabListener implements View.OnClickListener {
    final ScrapActivity activity;

    EmojiNatureTabListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        ScrapActivity.hideNavigation();
        this.activity.clearChildBackgrounds(ScrapActivity.stickersBtnsLayout);
        view.setBackgroundResource(R.drawable.buttons_border);
        ScrapActivity.showView(ScrapActivity.stickersNav);
        this.activity.loadStickers("emoji/nature", true);
    }
}

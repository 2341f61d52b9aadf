/*
 * Loads the "emoji/symbols" sticker folder. The clicked button alone keeps the highlight border,
 * every nav is hidden, and the sticker nav is shown afterwards so it stays visible.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class EmojiSymbolsTabListener implements View.OnClickListener {
    final ScrapActivity activity;

    EmojiSymbolsTabListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        this.activity.clearChildBackgrounds(ScrapActivity.stickersBtnsLayout);
        view.setBackgroundResource(R.drawable.buttons_border);
        ScrapActivity.hideNavigation();
        ScrapActivity.showView(ScrapActivity.stickersNav);
        this.activity.loadStickers("emoji/symbols", true);
    }
}

/*
 * Loads the "emoji/special" sticker folder after hiding every nav and clearing the sticker button
 * highlights. The folder is loaded before the sticker nav is shown again.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class EmojiSpecialTabListener implements View.OnClickListener {
    final ScrapActivity activity;

    EmojiSpecialTabListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        ScrapActivity.hideNavigation();
        this.activity.clearChildBackgrounds(ScrapActivity.stickersBtnsLayout);
        // Highlights the special emoji button rather than the clicked view
        ScrapActivity.specialEmojiBtn.setBackgroundResource(R.drawable.buttons_border);
        this.activity.loadStickers("emoji/special", true);
        // Shown after hideNavigation, so the sticker nav is the one left visible.
        ScrapActivity.showView(ScrapActivity.stickersNav);
    }
}

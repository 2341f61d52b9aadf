/*
 * Opens "emoji/special" like the special emoji tab, but the border goes on the clicked view.
 * Highlights are cleared, every nav is hidden, and the folder fills the reshown sticker nav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class EmojiSpecialViewListener implements View.OnClickListener {
    final ScrapActivity activity;

    EmojiSpecialViewListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        this.activity.clearChildBackgrounds(ScrapActivity.stickersBtnsLayout);
        view.setBackgroundResource(R.drawable.buttons_border);
        ScrapActivity.hideNavigation();
        ScrapActivity.showView(ScrapActivity.stickersNav);
        this.activity.loadStickers("emoji/special", true);
    }
}

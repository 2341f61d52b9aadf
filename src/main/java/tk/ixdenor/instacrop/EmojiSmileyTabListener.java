/*
 * Click handler for the smiley emoji tab. It hides every nav, borders only the clicked sticker
 * button, shows the sticker nav again and fills it from "emoji/smiley".
 */
package tk.ixdenor.instacrop;

import android.view.View;

class EmojiSmileyTabListener implements View.OnClickListener {
    final ScrapActivity activity;

    EmojiSmileyTabListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        ScrapActivity.hideNavigation();
        this.activity.clearChildBackgrounds(ScrapActivity.stickersBtnsLayout);
        view.setBackgroundResource(R.drawable.buttons_border);
        ScrapActivity.showView(ScrapActivity.stickersNav);
        this.activity.loadStickers("emoji/smiley", true);
    }
}

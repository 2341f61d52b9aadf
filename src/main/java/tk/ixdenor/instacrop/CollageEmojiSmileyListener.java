/*
 * Collage click handler for the smiley emoji stickers. After onEmptyHook it hides every nav, moves
 * the highlight border from the other sticker buttons to the clicked one, and loads "emoji/smiley"
 * into the sticker nav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CollageEmojiSmileyListener implements View.OnClickListener {
    final CollageActivity activity;

    CollageEmojiSmileyListener(CollageActivity collageactivity) {
        this.activity = collageactivity;
    }

    public void onClick(View view) {
        this.activity.onEmptyHook();
        CollageActivity.hideAllNavs();
        this.activity.clearChildBackgrounds(CollageActivity.stickersBtnsLayout);
        view.setBackgroundResource(R.drawable.buttons_border);
        CollageActivity.showView(CollageActivity.stickersNav);
        this.activity.loadStickers("emoji/smiley", true);
    }
}

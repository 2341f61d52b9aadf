/*
 * Handles the emoji nature button. It hides every nav panel, clears the highlight from the sibling
 * sticker buttons, borders the clicked button, shows the sticker nav and loads the "emoji/nature"
 * stickers with the flag true.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class EmojiNatureClickListener implements View.OnClickListener {
    final CollageActivity activity;

    EmojiNatureClickListener(CollageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onEmptyHook();
        CollageActivity.hideAllNavs();
        activity.clearChildBackgrounds(CollageActivity.stickersBtnsLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        CollageActivity.showView(CollageActivity.stickersNav);
        activity.loadStickers("emoji/nature", true);
    }
}

/*
 * Runs the empty hook, borders only the clicked sticker button after clearing its siblings, then
 * calls hideAllNavs, shows the sticker nav and loads emoji/places.
 */
package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Opens the emoji places sticker pack.
 */
class EmojiPlacesClickListener implements View.OnClickListener {
    final CollageActivity activity;

    EmojiPlacesClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();
        activity.clearChildBackgrounds(CollageActivity.stickersBtnsLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        CollageActivity.hideAllNavs();
        CollageActivity.showView(CollageActivity.stickersNav);
        // The folder path is fixed here, and the flag passed is true.
        activity.loadStickers("emoji/places",true);
    }

}

/*
 * Runs the activity's empty hook and calls hideAllNavs, then borders only the clicked button in
 * the sticker buttons layout, shows the sticker nav and loads stickers from the emoji/objects
 * folder.
 */
package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Opens the emoji objects sticker pack.
 */
class EmojiObjectsClickListener implements View.OnClickListener {
    final CollageActivity activity;

    EmojiObjectsClickListener(CollageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onEmptyHook();
        CollageActivity.hideAllNavs();
        // Clearing every child's background first leaves one highlighted button.
        activity.clearChildBackgrounds(CollageActivity.stickersBtnsLayout);
        v.setBackgroundResource(R.drawable.buttons_border);

        CollageActivity.showView(CollageActivity.stickersNav);
        activity.loadStickers("emoji/objects",true);


    }

}

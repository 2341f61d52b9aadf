/*
 * Handles the collage editor's stickers toolbar button. It resets the editor state and every
 * button colour before marking this button pressed, so the reset cannot wipe out the pressed
 * colour.
 */
package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Opens the stickers panel with the special emoji group preselected.
 */
class StickersBtnClickListener implements View.OnClickListener {
    final CollageActivity activity;

    StickersBtnClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();
        CollageActivity.hideAllNavs();
        activity.resetEditorState();
        CollageActivity.resetButtonColors();
        // v is the stickers button itself.
        activity.setViewColor(v, R.color.pressed_color);
        // The group buttons are cleared and specialEmojiBtn alone gets the border, matching the
        // group loaded next.
        activity.clearChildBackgrounds(CollageActivity.stickersBtnsLayout);
        CollageActivity.specialEmojiBtn.setBackgroundResource(R.drawable.buttons_border);
        activity.loadStickers("emoji/special", true);
        CollageActivity.showView(CollageActivity.stickersNav);
    }
}

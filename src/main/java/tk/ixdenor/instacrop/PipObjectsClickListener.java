/*
 * Hides the navs, highlights this button among the sticker buttons, shows the stickers nav and
 * loads stickers from "emoji/objects".
 */
package tk.ixdenor.instacrop;

import android.view.View;

class PipObjectsClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipObjectsClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PipActivity.hideAllNavs();
        activity.clearChildBackgrounds(PipActivity.stickerButtonsLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        PipActivity.showView(PipActivity.stickersNav);
        activity.loadStickers("emoji/objects", true);
    }
}

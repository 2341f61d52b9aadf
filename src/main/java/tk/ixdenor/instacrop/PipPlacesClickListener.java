/*
 * Highlights this button among the sticker buttons, hides the navs, shows the stickers nav and
 * loads stickers from "emoji/places".
 */
package tk.ixdenor.instacrop;

import android.view.View;

class PipPlacesClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipPlacesClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearChildBackgrounds(PipActivity.stickerButtonsLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        PipActivity.hideAllNavs();
        PipActivity.showView(PipActivity.stickersNav);
        activity.loadStickers("emoji/places", true);
    }
}

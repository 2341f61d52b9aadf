/*
 * Highlights this button among the sticker buttons, hides the navs, shows the stickers nav and
 * loads stickers from "emoji/symbols".
 */
package tk.ixdenor.instacrop;

import android.view.View;

class SymbolsClickListener implements View.OnClickListener {

    final PipActivity activity;

    SymbolsClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearChildBackgrounds(PipActivity.stickerButtonsLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        PipActivity.hideAllNavs();
        PipActivity.showView(PipActivity.stickersNav);
        activity.loadStickers("emoji/symbols", true);
    }
}

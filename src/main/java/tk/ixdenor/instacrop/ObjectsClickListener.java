package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Switches to the objects sticker set, hiding all panels before moving the highlight, then opening stickersNav.
 */
class ObjectsClickListener implements View.OnClickListener {

    final FrameActivity activity;

    ObjectsClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FrameActivity.hideNavs();
        activity.clearChildBackgrounds(FrameActivity.stickersBtnsLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        FrameActivity.showView(FrameActivity.stickersNav);
        // Same flow as the places listener, but hideNavs runs before clearChildBackgrounds.
        activity.loadStickers("emoji/objects", true);
    }
}

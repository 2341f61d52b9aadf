package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Switches to the places sticker set and opens stickersNav after moving the highlight to this button.
 */
class PlacesClickListener implements View.OnClickListener {

    final FrameActivity activity;

    PlacesClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearChildBackgrounds(FrameActivity.stickersBtnsLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        FrameActivity.hideNavs();
        FrameActivity.showView(FrameActivity.stickersNav);
        // Passes true here, with stickersNav shown, unlike the folder listener's false.
        activity.loadStickers("emoji/places", true);
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Switches to the places sticker set and opens stickersNav after saving the current image.
 */
class PlacesClickListener implements View.OnClickListener {

    final FrameActivity activity;

    PlacesClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveImage(FrameActivity.stickersBtnsLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        FrameActivity.hideNavs();
        FrameActivity.showView(FrameActivity.stickersNav);
        // Passes true here, with stickersNav shown, unlike the folder listener's false.
        activity.saveAndShare("emoji/places", true);
    }
}

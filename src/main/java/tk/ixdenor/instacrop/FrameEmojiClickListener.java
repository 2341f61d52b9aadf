package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Moves the highlight to this button and loads its built-in emoji set, as PlacesClickListener does.
 */
class FrameEmojiClickListener implements View.OnClickListener {
    final FrameActivity activity;
    final String set;

    FrameEmojiClickListener(FrameActivity activity, String set) {
        this.activity = activity;
        this.set = set;
    }

    @Override
    public void onClick(View v) {
        activity.clearChildBackgrounds(FrameActivity.stickersBtnsLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        FrameActivity.hideNavs();
        FrameActivity.showView(FrameActivity.stickersNav);
        activity.loadStickers(set, true);
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Opens the stickers tab with the special emoji set preselected.
 */
class FrameStickersTabListener implements View.OnClickListener {
    final FrameActivity activity;

    FrameStickersTabListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearTabHighlights();
        activity.resetButtonBackgrounds();
        activity.setViewBackgroundColor(activity.stickersBtn, activity.getResources().getColor(R.color.pressed_color));
        FrameActivity.hideNavs();
        activity.clearChildBackgrounds(FrameActivity.stickersBtnsLayout);
        activity.specialEmojiBtn.setBackgroundResource(R.drawable.buttons_border);
        activity.loadStickers("emoji/special", true);
        FrameActivity.showView(FrameActivity.stickersNav);
    }
}

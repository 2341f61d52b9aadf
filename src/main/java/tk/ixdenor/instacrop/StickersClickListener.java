/*
 * Handles the pip editor's stickers tab. Text selections and tab backgrounds are reset first, then
 * this tab is coloured as pressed and the special group is shown.
 */
package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Opens the stickers tab with the special emoji group preselected.
 */
class StickersClickListener implements View.OnClickListener {

    final PipActivity activity;

    StickersClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearTextSelections();
        PipActivity.hideAllNavs();
        activity.resetButtonBackgrounds();
        // getColor turns the resource id into the colour value itself, which is what
        // setViewBackgroundColor receives here.
        activity.setViewBackgroundColor(activity.stickersBtn, activity.getResources().getColor(R.color.pressed_color));
        activity.clearChildBackgrounds(PipActivity.stickerButtonsLayout);
        activity.specialEmojiBtn.setBackgroundResource(R.drawable.buttons_border);
        activity.loadStickers("emoji/special", true);
        PipActivity.showView(PipActivity.stickersNav);
    }
}

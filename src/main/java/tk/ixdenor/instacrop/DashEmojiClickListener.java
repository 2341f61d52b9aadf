package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Opens the stickers tab with the special emoji group preselected, whichever button was tapped.
 */
class DashEmojiClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashEmojiClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Tell our activity that we clicked on something so it clears any edit text related views and stickers
        activity.onEmptyAction();

        //Hide other navs
        DashActivity.hideAllNavs();
        activity.resetTextBackgrounds();
        activity.resetNavButtonBackgrounds();
        activity.setBackgroundColorRes(activity.stickersBtn , R.color.pressed_color);

        activity.clearChildBackgrounds(DashActivity.stickersButtonsLayout);
        // The border goes on specialEmojiBtn, not on v, so it matches the group loaded below.
        activity.specialEmojiBtn.setBackgroundResource(R.drawable.buttons_border);
        activity.loadEmojis("emoji/special", true);

        //Lastly, show the stickers options nav
        DashActivity.showView(DashActivity.stickersNavLayout);
    }
}

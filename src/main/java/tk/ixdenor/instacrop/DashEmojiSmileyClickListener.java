package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Shows the smiley emoji group and highlights the tapped group button.
 */
class DashEmojiSmileyClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashEmojiSmileyClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Tell our activity that we clicked on something so it clears any edit text related views and stickers
        activity.onEmptyAction();

        //Hide other navs
        DashActivity.hideAllNavs();

        activity.clearChildBackgrounds(DashActivity.stickersButtonsLayout);
        // Borders are cleared first, so only the tapped button keeps one.
        v.setBackgroundResource(R.drawable.buttons_border);
        DashActivity.showView(DashActivity.stickersNavLayout);

        activity.loadEmojis("emoji/smiley", true);
    }
}

/*
 * Selects the dots background pack: marks the tapped button with a border after clearing the pack
 * buttons' backgrounds, loads the pack, then swaps the pack navigation for the in-pack one.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class BackgroundsDotsClickListener implements View.OnClickListener {
    final ScrapActivity activity;

    BackgroundsDotsClickListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onReserved();
        activity.clearChildBackgrounds(ScrapActivity.backgroundsPackLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        activity.loadImage("dots", true);
        ScrapActivity.hideView(ScrapActivity.backgroundsPackNav);
        ScrapActivity.showView(ScrapActivity.backgroundsInNav);
    }
}

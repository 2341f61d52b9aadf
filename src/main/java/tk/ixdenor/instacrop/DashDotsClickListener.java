package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Loads the "dots" background group, highlights the tapped pack button and swaps the pack nav for
 * the items nav.
 */
class DashDotsClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashDotsClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Tell our Dash Activity that we tapped somewhere so it knows to clear any edited text or stickers layouts
        activity.onEmptyAction();

        //Remove any previously selected backgrounds' borders in the main interface
        activity.clearChildBackgrounds(DashActivity.packLayout);
        // Cleared first, so the tapped button is the only one bordered.
        v.setBackgroundResource(R.drawable.buttons_border);

        //Lastly, load dots items in the main interface
        activity.loadStoreBackground("dots", true);
        DashActivity.hideView(DashActivity.packNavLayout);
        DashActivity.showView(DashActivity.inNavLayout);
    }
}

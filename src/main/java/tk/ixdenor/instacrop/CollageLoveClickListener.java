package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Shows the "love" collage background group: highlights the tapped pack button and swaps the pack
 * nav for the items nav.
 */
class CollageLoveClickListener implements View.OnClickListener {
    final CollageActivity activity;
    CollageLoveClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //Tell our Collage Activity that we tapped somewhere so it knows to clear any edited text or stickers layouts
        activity.onEmptyHook();

        //Remove any previously selected backgrounds borders in the main interface
        activity.clearChildBackgrounds(CollageActivity.backgroundsPackLayout);
        // Borders are cleared first, so only the tapped button stays highlighted.
        v.setBackgroundResource(R.drawable.buttons_border);

        //Lastly, load love items in the main interface
        activity.loadBackground("love", true);
        CollageActivity.hideView(CollageActivity.backgroundsPackNav);
        CollageActivity.showView(CollageActivity.backgroundsInNav);
    }
}

/*
 * Selects the built-in "dots" background pack. The tapped button becomes the only bordered child
 * of the pack row, the pack's thumbnails are loaded from assets, and the pack navigation is
 * swapped for the thumbnail navigation.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class DotsClickListener implements View.OnClickListener {
    final CollageActivity activity;

    DotsClickListener(CollageActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();
        activity.clearChildBackgrounds(CollageActivity.backgroundsPackLayout);
        v.setBackgroundResource(R.drawable.buttons_border);

        activity.loadBackground("dots", true);
        CollageActivity.hideView(CollageActivity.backgroundsPackNav);
        CollageActivity.showView(CollageActivity.backgroundsInNav);
    }
}

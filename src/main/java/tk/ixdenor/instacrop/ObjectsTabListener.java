/*
 * Objects tab click. The clicked tab alone keeps the highlight border, the built-in "objects"
 * images load, and the pack list nav is hidden in favour of the pack contents nav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ObjectsTabListener implements View.OnClickListener {
    final ScrapActivity activity;

    ObjectsTabListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        this.activity.clearChildBackgrounds(ScrapActivity.backgroundsPackLayout);
        view.setBackgroundResource(R.drawable.buttons_border);
        this.activity.loadImage("objects", true);
        ScrapActivity.hideView(ScrapActivity.backgroundsPackNav);
        ScrapActivity.showView(ScrapActivity.backgroundsInNav);
    }
}

/*
 * Opens the built-in "lines" background pack. The clicked tab alone gets the highlight border, its
 * images load, and the pack list nav is swapped for the pack contents nav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class LinesTabListener implements View.OnClickListener {
    final ScrapActivity activity;

    LinesTabListener(ScrapActivity scrapper) {
        this.activity = scrapper;
    }

    public void onClick(View v) {
        this.activity.onReserved();
        this.activity.clearChildBackgrounds(ScrapActivity.backgroundsPackLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        this.activity.loadImage("lines", true);
        ScrapActivity.hideView(ScrapActivity.backgroundsPackNav);
        ScrapActivity.showView(ScrapActivity.backgroundsInNav);
    }
}

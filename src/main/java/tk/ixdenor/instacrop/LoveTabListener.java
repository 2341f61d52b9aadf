/*
 * Love tab click. It borders only the clicked tab in the pack list, loads the "love" images with
 * the flag true, then hides the pack list nav and shows the pack contents nav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class LoveTabListener implements View.OnClickListener {
    final ScrapActivity activity;

    LoveTabListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        this.activity.clearChildBackgrounds(ScrapActivity.backgroundsPackLayout);
        view.setBackgroundResource(R.drawable.buttons_border);
        this.activity.loadImage("love", true);
        ScrapActivity.hideView(ScrapActivity.backgroundsPackNav);
        ScrapActivity.showView(ScrapActivity.backgroundsInNav);
    }
}

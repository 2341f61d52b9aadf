/*
 * Patterns tab click. It clears the other pack highlights, borders this tab, loads the built-in
 * "patterns" images and replaces the pack list nav with the pack contents nav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class PatternsTabListener implements View.OnClickListener {
    final ScrapActivity activity;

    PatternsTabListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        this.activity.clearChildBackgrounds(ScrapActivity.backgroundsPackLayout);
        view.setBackgroundResource(R.drawable.buttons_border);
        this.activity.loadImage("patterns", true);
        ScrapActivity.hideView(ScrapActivity.backgroundsPackNav);
        ScrapActivity.showView(ScrapActivity.backgroundsInNav);
    }
}

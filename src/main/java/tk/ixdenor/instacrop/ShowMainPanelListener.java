/*
 * Returns to the main background panel. It resets the selection and button colors, hides every
 * nav, then shows the backgrounds nav together with its pack list nav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ShowMainPanelListener implements View.OnClickListener {
    final ScrapActivity activity;

    ShowMainPanelListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        this.activity.resetSelection();
        ScrapActivity.resetButtonColors();
        ScrapActivity.hideNavigation();
        ScrapActivity.showView(ScrapActivity.backgroundsNav);
        ScrapActivity.showView(ScrapActivity.backgroundsPackNav);
    }
}

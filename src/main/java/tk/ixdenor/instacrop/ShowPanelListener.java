/*
 * Shows the effects nav after resetting the selection and hiding other navs. The filter strip is
 * built through loadFilters while filtersLoaded is false.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ShowPanelListener implements View.OnClickListener {
    final ScrapActivity activity;

    ShowPanelListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.resetSelection();
        ScrapActivity.hideNavigation();
        try {
            // Only populated on the first opening
            if(!this.activity.filtersLoaded) {
                this.activity.loadFilters();
                // Set after the call, so a null pointer thrown by loadFilters leaves it false for
                // a retry.
                this.activity.filtersLoaded = true;
            }
        } catch(NullPointerException ex) {
            ex.printStackTrace();
        }
        ScrapActivity.showView(ScrapActivity.effectsNav);
    }
}

/*
 * Hides the current label and every nav, then resets button colors. With no label set, the null
 * pointer is caught and logged before the navs are hidden.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class TextHideListener implements View.OnClickListener {
    final ScrapActivity activity;

    TextHideListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        try {
            ScrapActivity.label.setVisibility(View.GONE);
            ScrapActivity.hideNavigation();
            ScrapActivity.resetButtonColors();
        } catch(NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}

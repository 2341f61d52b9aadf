/*
 * Hides the font nav, then opens the activity's color picker with the arguments true and 3. A null
 * pointer from either step is caught and logged.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class HideTextPanelListener implements View.OnClickListener {
    final ScrapActivity activity;

    HideTextPanelListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        this.activity.onReserved();
        try {
            ScrapActivity.hideView(ScrapActivity.fontsNav);
            this.activity.openColorPicker(true, 3);
        } catch(NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}

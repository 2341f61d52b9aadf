/*
 * Passes a tap straight to the activity's pickBackgroundColor, without calling onEmptyAction first
 * as the border colour listener does.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class DashBackgroundColorClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashBackgroundColorClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Open our color picker
        activity.pickBackgroundColor();
    }
}

/*
 * Passes a tap straight to the activity's resetBackground, without calling onEmptyAction first as
 * the clear-background listener does.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class DashResetBackgroundClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashResetBackgroundClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Reset the background
        activity.resetBackground();
    }
}

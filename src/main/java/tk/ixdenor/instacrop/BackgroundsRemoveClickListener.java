/*
 * Click handler that asks its ScrapActivity to reset the background, whichever view was tapped.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class BackgroundsRemoveClickListener implements View.OnClickListener {
    final ScrapActivity activity;

    BackgroundsRemoveClickListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetBackground();
    }
}

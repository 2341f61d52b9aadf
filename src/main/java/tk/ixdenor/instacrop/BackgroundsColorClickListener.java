/*
 * Click handler that passes any tap straight to its ScrapActivity's background colour picker.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class BackgroundsColorClickListener implements View.OnClickListener {
    final ScrapActivity activity;

    BackgroundsColorClickListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickBackgroundColor();
    }
}

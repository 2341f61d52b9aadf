/*
 * Click handler whose only action is calling the activity's onEmptyHook; the clicked view is
 * ignored.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final CollageActivity activity;


    ResetClickListener(CollageActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();

    }
}

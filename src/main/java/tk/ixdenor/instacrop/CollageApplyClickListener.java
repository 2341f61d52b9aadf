/*
 * Clears the nav flag and opens the activity's color picker with false and 1. A null in the
 * activity state is logged and ignored.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CollageApplyClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    CollageApplyClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(final View v) {
        activity.showingNav = false;

        activity.onEmptyHook();

        try {
            activity.showColorPicker(false, 1);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}

/*
 * Hides the current text label and the navigation panels, then marks the text button as pressed.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final PipActivity activity;

    ClearTextClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If no label exists yet, labelText is null and the first call throws; the catch logs it
        // and skips the nav and button updates.
        try {
            PipActivity.labelText.setVisibility(View.GONE);
            PipActivity.hideAllNavs();
            activity.resetButtonBackgrounds();
            activity.setViewBackgroundColor(activity.textBtn, activity.getResources().getColor(R.color.pressed_color));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

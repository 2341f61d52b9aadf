/*
 * Switches the effects panel to the foreground photo. It recolours the two mode buttons and sets
 * pipIndex to 1, which makes FilterApplyTask filter editedBitmap into baseBitmap. It also loads
 * editedBitmap into gpuImage.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class OriginalModeClickListener implements View.OnClickListener {
    final PipActivity activity;

    OriginalModeClickListener(PipActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.setViewBackgroundColor(activity.effectsForeBtn, activity.getResources().getColor(R.color.main_color));
        activity.setViewBackgroundColor(activity.effectsBackBtn, activity.getResources().getColor(R.color.pressed_color));
        activity.pipIndex = 1;
        activity.gpuImage.setImage(activity.editedBitmap);
    }
}

/*
 * Switches the effects panel to the background. It recolours the two mode buttons and sets
 * pipIndex to 2, which makes FilterApplyTask filter both background bitmaps. It also loads
 * blurBitmap into gpuImage.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ProcessedModeClickListener implements View.OnClickListener {
    final PipActivity activity;

    ProcessedModeClickListener(PipActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.setViewBackgroundColor(activity.effectsForeBtn, activity.getResources().getColor(R.color.sub_color));
        activity.setViewBackgroundColor(activity.effectsBackBtn, activity.getResources().getColor(R.color.main_color));
        activity.pipIndex = 2;
        activity.gpuImage.setImage(activity.blurBitmap);
    }
}

/*
 * Switches the editor to the image-config tab. It clears tab and button highlights, marks the
 * image-config button pressed, hides all panels and shows imageConfigNav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class FrameImageConfigClickListener implements View.OnClickListener {

    final FrameActivity activity;

    FrameImageConfigClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {

            activity.clearTabHighlights();
            activity.resetButtonBackgrounds();
            activity.setViewBackgroundColor(activity.imageConfigBtn, activity.getResources().getColor(R.color.pressed_color));
            FrameActivity.hideNavs();
            FrameActivity.showView(FrameActivity.imageConfigNav);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Switches the editor to the frames tab. It clears tab and button highlights, marks the frame
 * button pressed, hides all panels and shows framesNav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class FrameFramesClickListener implements View.OnClickListener {

    final FrameActivity activity;

    FrameFramesClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearTabHighlights();
        // Resetting comes before marking, so only the frame button stays highlighted.
        activity.resetButtonBackgrounds();
        activity.setViewBackgroundColor(activity.frameBtn, activity.getResources().getColor(R.color.pressed_color));
        FrameActivity.hideNavs();
        FrameActivity.showView(FrameActivity.framesNav);
    }
}

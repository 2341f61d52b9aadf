/*
 * Switches to the frames panel: it clears the text selection, highlights the PIP button, hides the
 * other navs and shows pipNav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class PipFramesClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipFramesClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearTextSelections();
        activity.resetButtonBackgrounds();
        activity.setViewBackgroundColor(activity.pipBtn, activity.getResources().getColor(R.color.pressed_color));
        PipActivity.hideAllNavs();
        // The preview is refreshed only on the first visit to this panel.
        if (!activity.framesLoaded) {
            activity.loadFrames();
            // This is set only after loadFrames returns; no exception is caught here, so a failure
            // leaves the flag false.
            activity.framesLoaded = true;
        }
        PipActivity.showView(PipActivity.pipNav);
    }
}

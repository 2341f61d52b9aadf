/*
 * Switches the editor to blur mode: it clears the text selection, marks the blur button as pressed
 * and shows only the blur bar.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class PipBlurClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipBlurClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearTextSelections();
        // The reset comes before the highlight, so the blur button is the only one left pressed.
        activity.resetButtonBackgrounds();
        activity.setViewBackgroundColor(activity.blurBtn, activity.getResources().getColor(R.color.pressed_color));
        // Hides first so that only the blur bar is visible afterwards.
        PipActivity.hideAllNavs();
        PipActivity.showView(PipActivity.blurBar);
    }
}

/*
 * Switches to the image settings panel in the same order as the other tool buttons: clear text
 * selection, reset buttons, highlight imageConfigBtn, hide all navs, show imageConfigNav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class PipImageConfigClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipImageConfigClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An exception skips the steps after it, so the nav may stay hidden.
        try {
            activity.clearTextSelections();
            activity.resetButtonBackgrounds();
            activity.setViewBackgroundColor(activity.imageConfigBtn, activity.getResources().getColor(R.color.pressed_color));
            PipActivity.hideAllNavs();
            PipActivity.showView(PipActivity.imageConfigNav);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {

    final FrameActivity activity;

    ShowPanelClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearTabHighlights();
        activity.resetButtonBackgrounds();
        activity.setViewBackgroundColor(activity.effectsBtn, activity.getResources().getColor(R.color.pressed_color));
        FrameActivity.hideNavs();
        // A NullPointerException from applyFilters leaves isDirty false, so the next click tries
        // again.
        try {
            // applyFilters runs only once; isDirty stays true afterwards, so later clicks just
            // show the panel.
            if (activity.isDirty != true) {
                activity.applyFilters();
                activity.isDirty = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        FrameActivity.showView(FrameActivity.effectsNav);
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

class FrameEffectsClickListener implements View.OnClickListener {

    final FrameActivity activity;

    FrameEffectsClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearTabHighlights();
        activity.resetButtonBackgrounds();
        activity.setViewBackgroundColor(activity.effectsBtn, activity.getResources().getColor(R.color.pressed_color));
        FrameActivity.hideNavs();
        // A NullPointerException from loadFilters leaves filtersLoaded false, so the next click tries
        // again.
        try {
            // loadFilters runs only once; filtersLoaded stays true afterwards, so later clicks just
            // show the panel.
            if (activity.filtersLoaded != true) {
                activity.loadFilters();
                activity.filtersLoaded = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        FrameActivity.showView(FrameActivity.effectsNav);
    }
}

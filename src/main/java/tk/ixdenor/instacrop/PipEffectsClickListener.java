package tk.ixdenor.instacrop;

import android.view.View;

class PipEffectsClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipEffectsClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearTextSelections();
        activity.resetButtonBackgrounds();
        activity.setViewBackgroundColor(activity.effectsBtn, activity.getResources().getColor(R.color.pressed_color));
        PipActivity.hideAllNavs();
        try {
            // The filter runs once. The flag is set only if loadFilters returns normally, so a
            // failure is retried on the next click.
            if (!activity.filtersLoaded) {
                activity.loadFilters();
                activity.filtersLoaded = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        PipActivity.showView(PipActivity.effectsNav);
    }
}

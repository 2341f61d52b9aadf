package tk.ixdenor.instacrop;

import android.view.View;

class DashEffectsClickListener implements View.OnClickListener {
final DashActivity activity;

    DashEffectsClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        activity.resetTextBackgrounds();
        activity.resetNavButtonBackgrounds();
        activity.setBackgroundColorRes(activity.effectsBtn, R.color.pressed_color);
        DashActivity.hideAllNavs();
        try {
            // Filter tiles load only once. The flag is set after loading, so a
            // NullPointerException leaves it false and the next click retries.
            if (!activity.filtersLoaded) {
                activity.loadFilters();
                activity.filtersLoaded = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        DashActivity.showView(DashActivity.effectsNavScroll);
    }
}

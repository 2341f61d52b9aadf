package tk.ixdenor.instacrop;

import android.view.View;

class DashLeaksClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashLeaksClickListener(DashActivity dashActivity) {
       activity = dashActivity;

    }

    @Override
    public void onClick(View view) {
        // Leaks load once, and the flag flips only after loadLeaks returns. Unlike
        // most listeners, this does not call onEmptyAction.
        activity.resetNavButtonBackgrounds();
        activity.setBackgroundColorRes(activity.leaksBtn, R.color.pressed_color);
        DashActivity.hideAllNavs();
        activity.resetTextBackgrounds();
        DashActivity.showView(DashActivity.leaksNavLayout);
        if (!activity.leaksLoaded) {
            activity.loadLeaks();
            activity.leaksLoaded = true;
        }
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

class DashBordersClickListener implements View.OnClickListener {
    final DashActivity activity;

    DashBordersClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        activity.resetTextBackgrounds();
        activity.resetNavButtonBackgrounds();
        activity.setBackgroundColorRes(activity.bordersBtn, R.color.pressed_color);
        DashActivity.hideAllNavs();
        // Borders load only on the first open. The flag is set after loading so later clicks
        // skip it.
        if (!activity.bordersLoaded) {
            activity.loadBorders();
            activity.bordersLoaded = true;
        }
        DashActivity.showView(DashActivity.bordersNavLayout);
    }
}

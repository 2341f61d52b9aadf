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
        // Local images load only on the first open. The flag is set after loading so later clicks
        // skip it.
        if (!activity.fontSelected) {
            activity.loadLocalImages();
            activity.fontSelected = true;
        }
        DashActivity.showView(DashActivity.bordersNavLayout);
    }
}

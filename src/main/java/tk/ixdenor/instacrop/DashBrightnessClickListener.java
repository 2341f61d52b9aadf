package tk.ixdenor.instacrop;

import android.view.View;

class DashBrightnessClickListener implements View.OnClickListener {
final DashActivity activity;

    DashBrightnessClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            // Unlike the top-level tabs, text highlights are not reset here.
            activity.resetNavButtonBackgrounds();
            activity.setBackgroundColorHex(activity.brightnessBtn, "#60e069");
            activity.setBackgroundColorHex(activity.actionIcon, "#7878ff");
            // Hiding first means only the three views shown next stay visible.
            DashActivity.hideAllNavs();
            DashActivity.showView(DashActivity.slidersLayout);
            DashActivity.showView(DashActivity.balanceNavLayout);
            DashActivity.showView(DashActivity.brightnessSlider);
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

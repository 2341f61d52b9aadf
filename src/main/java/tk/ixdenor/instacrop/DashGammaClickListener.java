package tk.ixdenor.instacrop;

import android.view.View;

class DashGammaClickListener implements View.OnClickListener {
    final DashActivity activity;

    DashGammaClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            // Button highlights are cleared before the new green mark is set, so only gammaBtn
            // stays marked.
            activity.resetNavButtonBackgrounds();
            activity.setBackgroundColorHex(activity.gammaBtn, "#60e069");
            activity.setBackgroundColorHex(activity.actionIcon, "#7878ff");
            // Hiding every nav here closes whatever tool slider was showing before.
            DashActivity.hideAllNavs();
            DashActivity.showView(DashActivity.slidersLayout);
            DashActivity.showView(DashActivity.balanceNavLayout);
            DashActivity.showView(DashActivity.gammaSlider);
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

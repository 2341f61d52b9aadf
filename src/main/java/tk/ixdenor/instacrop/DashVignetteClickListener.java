package tk.ixdenor.instacrop;

import android.view.View;

class DashVignetteClickListener implements View.OnClickListener {
    final DashActivity activity;

    DashVignetteClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            // Button highlights are cleared before the green mark, so vignetteBtn stays the only
            // one marked.
            activity.resetNavButtonBackgrounds();
            activity.setBackgroundColorHex(activity.vignetteBtn, "#60e069");
            activity.setBackgroundColorHex(activity.actionIcon, "#7878ff");
            // Hiding first ensures no other tool's slider is still visible alongside this one.
            DashActivity.hideAllNavs();
            DashActivity.showView(DashActivity.slidersLayout);
            DashActivity.showView(DashActivity.vignetteSlider);
            DashActivity.showView(DashActivity.balanceNavLayout);
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

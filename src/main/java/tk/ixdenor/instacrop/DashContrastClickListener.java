package tk.ixdenor.instacrop;

import android.view.View;

class DashContrastClickListener implements View.OnClickListener {
final DashActivity activity;

    DashContrastClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            // Only button highlights are cleared; text backgrounds keep their state.
            activity.resetNavButtonBackgrounds();
            activity.setBackgroundColorHex(activity.contrastBtn, "#60e069");
            activity.setBackgroundColorHex(activity.actionIcon, "#7878ff");
            // Navs are hidden first, so any slider left open from another tool disappears.
            DashActivity.hideAllNavs();
            DashActivity.showView(DashActivity.slidersLayout);
            DashActivity.showView(DashActivity.balanceNavLayout);
            DashActivity.showView(DashActivity.contrastSlider);
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

class DashSaturationClickListener implements View.OnClickListener {
final DashActivity activity;
    DashSaturationClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            // Clearing button highlights first leaves only saturationBtn marked.
            activity.resetNavButtonBackgrounds();
            activity.setBackgroundColorHex(activity.saturationBtn, "#60e069");
            activity.setBackgroundColorHex(activity.actionIcon, "#7878ff");
            // Hiding first means the slider area shows just this slider, not one left over from
            // another tool.
            DashActivity.hideAllNavs();
            DashActivity.showView(DashActivity.slidersLayout);
            DashActivity.showView(DashActivity.balanceNavLayout);
            DashActivity.showView(DashActivity.saturationSlider);
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

class DashSharpClickListener implements View.OnClickListener {
    final DashActivity activity;

    DashSharpClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            // Only button highlights are cleared, so sharpBtn ends up the only marked button.
            activity.resetNavButtonBackgrounds();
            activity.setBackgroundColorHex(activity.sharpBtn, "#60e069");
            activity.setBackgroundColorHex(activity.actionIcon, "#7878ff");
            // Navs are hidden first, so only the slider views shown next remain on screen.
            DashActivity.hideAllNavs();
            DashActivity.showView(DashActivity.slidersLayout);
            DashActivity.showView(DashActivity.sharpSlider);
            DashActivity.showView(DashActivity.balanceNavLayout);
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

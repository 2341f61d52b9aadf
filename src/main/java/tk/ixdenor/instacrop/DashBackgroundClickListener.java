package tk.ixdenor.instacrop;

import android.view.View;

class DashBackgroundClickListener implements View.OnClickListener {
 final DashActivity activity;
    DashBackgroundClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        activity.resetTextBackgrounds();
        activity.resetNavButtonBackgrounds();
        activity.setBackgroundColorRes(activity.backgroundBtn, R.color.pressed_color);
        // Everything is hidden first, so only the two layouts below end up visible.
        DashActivity.hideAllNavs();
        DashActivity.showView(DashActivity.backgroundsNavLayout);
        DashActivity.showView(DashActivity.packNavLayout);
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

class DashImageConfigClickListener implements View.OnClickListener {
    final DashActivity activity;

    DashImageConfigClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            // Both kinds of highlight are reset, as for the other top-level tabs.
            activity.resetTextBackgrounds();
            activity.resetNavButtonBackgrounds();
            activity.setBackgroundColorRes(activity.imageConfigBtn, R.color.pressed_color);
            // Hiding first leaves imageConfigNavLayout as the only nav visible.
            DashActivity.hideAllNavs();
            DashActivity.showView(DashActivity.imageConfigNavLayout);
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();

        }
    }
}

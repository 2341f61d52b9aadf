package tk.ixdenor.instacrop;

import android.view.View;

class DashScaleClickListener implements View.OnClickListener {
   final DashActivity activity;

    DashScaleClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            activity.resetNavButtonBackgrounds();
            // Two marks are set: one for the sub-tool and one for its parent tab.
            activity.setBackgroundColorRes(activity.scaleBtn, R.color.sub2_color);
            activity.setBackgroundColorRes(activity.imageConfigBtn, R.color.pressed_color);
            DashActivity.hideAllNavs();
            // The parent nav is shown again after hideAllNavs so the user stays inside image
            // config.
            DashActivity.showView(DashActivity.imageConfigNavLayout);
            DashActivity.showView(DashActivity.slidersLayout);
            DashActivity.showView(DashActivity.scaleSlider);
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

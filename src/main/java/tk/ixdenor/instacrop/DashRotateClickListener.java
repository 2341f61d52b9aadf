package tk.ixdenor.instacrop;

import android.view.View;

class DashRotateClickListener implements View.OnClickListener {
    final DashActivity activity;

    DashRotateClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            activity.resetNavButtonBackgrounds();
            // Yellow marks rotateBtn. Unlike the green marks, actionIcon keeps its colour. Navs
            // hide before the slider area shows.
            activity.setBackgroundColorHex(activity.rotateBtn, "#FAC421");
            DashActivity.hideAllNavs();
            DashActivity.showView(DashActivity.slidersLayout);
            DashActivity.showView(DashActivity.rotateSlider);
            DashActivity.showView(DashActivity.balanceNavLayout);
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

class DashRoundedClickListener implements View.OnClickListener {
    final DashActivity activity;

    DashRoundedClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            activity.resetNavButtonBackgrounds();
            // Yellow marks roundedBtn. Unlike the green marks, actionIcon keeps its colour. Navs
            // hide before the slider area shows.
            activity.setBackgroundColorHex(activity.roundedBtn, "#FAC421");
            DashActivity.hideAllNavs();
            DashActivity.showView(DashActivity.slidersLayout);
            DashActivity.showView(DashActivity.roundedSlider);
            DashActivity.showView(DashActivity.balanceNavLayout);
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

class DashBackgroundsBackClickListener implements View.OnClickListener {
    final DashActivity activity;

    DashBackgroundsBackClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        // Unlike most panel listeners, this neither calls onEmptyAction nor marks any button as
        // pressed.
        activity.resetNavButtonBackgrounds();
        DashActivity.hideAllNavs();
        activity.resetTextBackgrounds();
        DashActivity.showView(DashActivity.backgroundsNavLayout);
        DashActivity.showView(DashActivity.packNavLayout);
    }
}

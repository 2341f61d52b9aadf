package tk.ixdenor.instacrop;

import android.view.View;

class HideViewListener implements View.OnClickListener {
   final DashActivity activity;

    HideViewListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            // GONE also removes the title from layout, so it takes up no space.
            DashActivity.titleText.setVisibility(View.GONE);
            DashActivity.hideAllNavs();
            activity.resetNavButtonBackgrounds();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            }
            }

package tk.ixdenor.instacrop;

import android.view.View;

class DashEffectsClickListener implements View.OnClickListener {
final DashActivity activity;

    DashEffectsClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        activity.resetTextBackgrounds();
        activity.resetNavButtonBackgrounds();
        activity.setBackgroundColorRes(activity.effectsBtn, R.color.pressed_color);
        DashActivity.hideAllNavs();
        try {
            // Sticker thumbs load only once. The flag is set after loading, so a
            // NullPointerException leaves it false and the next click retries.
            if (!activity.stickerSelected) {
                activity.loadStickerThumbs();
                activity.stickerSelected = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        DashActivity.showView(DashActivity.effectsNavScroll);
    }
}

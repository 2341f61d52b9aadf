package tk.ixdenor.instacrop;

import android.view.View;

class FramesClickListener implements View.OnClickListener {
    final ScrapActivity activity;

    FramesClickListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onReserved();
        activity.resetSelection();
        ScrapActivity.hideNavigation();
        // The thumbnails are built on the first opening only; a bought border rebuilds them.
        if (ScrapActivity.framesLayout.getChildCount() == 0) {
            activity.refreshFrames();
        }
        ScrapActivity.showView(ScrapActivity.framesNav);
    }
}

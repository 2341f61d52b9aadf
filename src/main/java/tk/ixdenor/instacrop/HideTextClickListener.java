package tk.ixdenor.instacrop;

import android.view.View;

class HideTextClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    HideTextClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();

        try {
            // GONE removes the label from layout, but it stays in textViewsArr and still counts
            // toward textCount.
            CollageActivity.statusLabel.setVisibility(View.GONE);
            CollageActivity.hideAllNavs();
            CollageActivity.resetButtonColors();
            activity.setViewColor(CollageActivity.textBtn, R.color.sub_color);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

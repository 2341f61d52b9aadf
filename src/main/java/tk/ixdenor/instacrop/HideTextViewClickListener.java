package tk.ixdenor.instacrop;

import android.view.View;

class HideTextViewClickListener implements View.OnClickListener{

    final FrameActivity activity;

    HideTextViewClickListener(FrameActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        try {
            // GONE hides the view, but textCount is not lowered here, so it still counts toward
            // the limit.
            FrameActivity.placeholderText.setVisibility(View.GONE);
            FrameActivity.hideNavs();
            activity.resetButtonBackgrounds();
            activity.setViewBackgroundColor(activity.textBtn, activity.getResources().getColor(R.color.pressed_color));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

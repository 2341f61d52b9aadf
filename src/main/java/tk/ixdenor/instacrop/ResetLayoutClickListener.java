/*
 * Opens the padding tool. It resets editor state and button colors, highlights paddingBtn, hides
 * every nav and shows paddingSlider and slidersLayout. A null among these views is logged, and the
 * click ends there.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ResetLayoutClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    ResetLayoutClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showingNav = false;

        activity.onEmptyHook();

        try {
            activity.resetEditorState();
            CollageActivity.resetButtonColors();
            activity.setViewColor(CollageActivity.paddingBtn, R.color.sub_color);
            CollageActivity.hideAllNavs();
            CollageActivity.showView(activity.paddingSlider);
            CollageActivity.showView(CollageActivity.slidersLayout);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}

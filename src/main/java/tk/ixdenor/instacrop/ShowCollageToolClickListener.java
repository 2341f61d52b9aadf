/*
 * Shows the layout-pattern bar. It clears the nav flag and editor state, highlights changeColBtn
 * and hides every nav before showing patternsNav, which holds the icons added by LoadImagesTask.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ShowCollageToolClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    ShowCollageToolClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showingNav = false;

        activity.onEmptyHook();

        activity.resetEditorState();
        CollageActivity.resetButtonColors();
        activity.setViewColor(CollageActivity.changeColBtn, R.color.sub_color);
        CollageActivity.hideAllNavs();
        CollageActivity.showView(CollageActivity.patternsNav);
    }
}

/*
 * Opens the background tools. It clears the nav flag and editor state, colors backgroundBtn with
 * pressed_color, hides every nav and then shows the backgrounds and backgrounds-pack bars.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class PressedColorClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    PressedColorClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        CollageActivity.showingNav = false;

        activity.onEmptyHook();
        activity.resetEditorState();
        CollageActivity.resetButtonColors();
        activity.setViewColor(CollageActivity.backgroundBtn, R.color.pressed_color);
        CollageActivity.hideAllNavs();
        CollageActivity.showView(CollageActivity.backgroundsNav);
        CollageActivity.showView(CollageActivity.backgroundsPackNav);
    }
}

/*
 * Shows the backgrounds and backgrounds-pack bars after resetting button colors, hiding every nav
 * and resetting editor state. It highlights no button and leaves showingNav unchanged.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ShowTextToolsClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    ShowTextToolsClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        CollageActivity.resetButtonColors();
        CollageActivity.hideAllNavs();
        activity.resetEditorState();
        CollageActivity.showView(CollageActivity.backgroundsNav);
        CollageActivity.showView(CollageActivity.backgroundsPackNav);
    }
}

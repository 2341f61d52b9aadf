/*
 * Selects a drawable border: it sets drawableId as the image background, hides the color row, and
 * moves the highlight to the tapped tile.
 */
package tk.ixdenor.instacrop;

import android.annotation.TargetApi;
import android.view.View;

class BorderResourceClickListener implements View.OnClickListener {
    final BuildBorderPanelTask parent;
    final int drawableId;

    /**
     * drawableId is the same id the panel used to load this tile's thumbnail.
     */
    BorderResourceClickListener(BuildBorderPanelTask loadBuiltInBordersTask, int id) {
        parent = loadBuiltInBordersTask;
        drawableId = id;
    }

    @TargetApi(16)
    @Override
    public void onClick(View v) {
        parent.activity.imageView.setBackgroundResource(drawableId);
        DashActivity.hideView(DashActivity.colorsNavLayout);
        parent.activity.clearChildBackgrounds(parent.activity.bordersLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
    }
}

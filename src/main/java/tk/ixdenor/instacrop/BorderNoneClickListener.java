/*
 * Selects the no-border tile: it hides the color row, removes the image background by passing
 * resource id 0, and moves the highlight to this tile.
 */
package tk.ixdenor.instacrop;

import android.annotation.TargetApi;
import android.view.View;

class BorderNoneClickListener implements View.OnClickListener {
    final BuildBorderPanelTask parent;

    BorderNoneClickListener(BuildBorderPanelTask buildBorderPanelTask) {
        parent = buildBorderPanelTask;
    }

    @TargetApi(16)
    @Override
    public void onClick(View v) {
        DashActivity.hideView(DashActivity.colorsNavLayout);
        parent.activity.imageView.setBackgroundResource(0);
        parent.activity.clearChildBackgrounds(parent.activity.bordersLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
    }
}

/*
 * Selects the black-border tile: it highlights the tile, shows the color row, and gives the image
 * a 10-pixel opaque black stroke with a transparent fill, recording that color in borderColor.
 */
package tk.ixdenor.instacrop;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

class BorderBlackClickListener implements View.OnClickListener {
    final BuildBorderPanelTask parent;

    BorderBlackClickListener(BuildBorderPanelTask buildBorderPanelTask) {
        parent = buildBorderPanelTask;
    }

    @Override
    public void onClick(View v) {
        parent.activity.clearChildBackgrounds(parent.activity.bordersLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        DashActivity.showView(DashActivity.colorsNavLayout);
        parent.activity.imageView.setBackgroundResource(R.drawable.border_0);

        GradientDrawable border = new GradientDrawable();
        border.setColor(0); //transparent fill
        border.setStroke(10, 0xff000000);
        parent.activity.borderColor = 0xff000000;

        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            parent.activity.imageView.setBackgroundDrawable(border);
        } else {
            parent.activity.imageView.setBackground(border);
        }
    }
}

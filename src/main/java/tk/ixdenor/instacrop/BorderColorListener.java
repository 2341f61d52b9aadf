/*
 * Draws this listener's fixed color as a 10-pixel stroke with a transparent fill around the image
 * and stores it in borderColor, the same stroke shape the black-border tile uses.
 */
package tk.ixdenor.instacrop;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

class BorderColorListener implements View.OnClickListener {
    final LoadImageTask parent;
    final int color;

    BorderColorListener(LoadImageTask loadImageTask, int c) {
        parent = loadImageTask;
        color = c;
    }

    @Override
    public void onClick(View v) {
        GradientDrawable border = new GradientDrawable();
        border.setColor(0); //transparent fill
        border.setStroke(10, color);
        parent.activity.borderColor = color;

        // Same API 16 split as the other border listeners.
        if (Build.VERSION.SDK_INT < 16) {
            parent.activity.imageView.setBackgroundDrawable(border);
        } else {
            parent.activity.imageView.setBackground(border);
        }
    }
}

/*
 * Shrinks the current label's text by 3 pixels per click. getTextSize returns pixels, so the new
 * size is set in COMPLEX_UNIT_PX. For example, 48px becomes 45px.
 */
package tk.ixdenor.instacrop;

import android.util.TypedValue;
import android.view.View;

class DecreaseTextSizeClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    DecreaseTextSizeClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.floatValue = CollageActivity.statusLabel.getTextSize();
            float newTextSize = activity.floatValue - 3;
            CollageActivity.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

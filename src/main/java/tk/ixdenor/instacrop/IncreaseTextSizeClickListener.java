/*
 * Grows the current label's text by 3 pixels per click. getTextSize returns pixels, so the new
 * size is set in COMPLEX_UNIT_PX. For example, 45px becomes 48px.
 */
package tk.ixdenor.instacrop;

import android.util.TypedValue;
import android.view.View;

class IncreaseTextSizeClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    IncreaseTextSizeClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.floatValue = CollageActivity.statusLabel.getTextSize();
            float newTextSize = activity.floatValue + 3;
            CollageActivity.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
        } catch (NullPointerException e) {
            // With no label selected, statusLabel is null and the click only logs.
            e.printStackTrace();
        }
    }
}

/*
 * Enlarges the selected placeholder text by 3 pixels per click. It reads the size in pixels and
 * writes it back in pixels; for example, 48px becomes 51px.
 */
package tk.ixdenor.instacrop;

import android.util.TypedValue;
import android.view.View;

class FrameIncreaseTextSizeClickListener implements View.OnClickListener{

    final FrameActivity activity;

    FrameIncreaseTextSizeClickListener(FrameActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        try {
            // zoomValue keeps the size from before this change.
            activity.zoomValue = FrameActivity.placeholderText.getTextSize();
            Float zoomLevel = activity.zoomValue;
            zoomLevel += 3;
            FrameActivity.placeholderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoomLevel);
        } catch (NullPointerException e) {
            // With no text added, placeholderText is null and the click only prints the exception.
            e.printStackTrace();
        }
    }
}

/*
 * Shrinks the current label's text by 3 px per click, storing the size read before the change in
 * activity.fontSize.
 */
package tk.ixdenor.instacrop;

import android.util.TypedValue;
import android.view.View;

class PipDecreaseTextSizeClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipDecreaseTextSizeClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.fontSize = PipActivity.labelText.getTextSize();
            float newSize = activity.fontSize - 3;
            // getTextSize returns pixels, so setting in pixels keeps the step at exactly 3 px; 96
            // px becomes 93 px.
            PipActivity.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Grows the current label's text by 3 px per click, storing the size read before the change in
 * activity.fontSize.
 */
package tk.ixdenor.instacrop;

import android.util.TypedValue;
import android.view.View;

class PipIncreaseTextSizeClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipIncreaseTextSizeClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.fontSize = PipActivity.labelText.getTextSize();
            float newSize = activity.fontSize + 3;
            // Pixels in and out keep the step exact: 60 px becomes 63 px; a missing label throws
            // and is only logged.
            PipActivity.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Grows the title text by three pixels on each tap. The size from before the change is kept in the
 * activity's pendingScale.
 */
package tk.ixdenor.instacrop;

import android.util.TypedValue;
import android.view.View;

class DashTextSizeClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashTextSizeClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            //Increase text size
            activity.pendingScale = DashActivity.titleText.getTextSize();
            Float scale = activity.pendingScale + 3.0F;
            // getTextSize returns pixels, so the new size is applied in COMPLEX_UNIT_PX; for
            // example, 48px becomes 51px.
            DashActivity.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}

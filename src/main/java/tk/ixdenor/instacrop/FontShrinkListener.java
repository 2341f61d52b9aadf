package tk.ixdenor.instacrop;

import android.util.TypedValue;
import android.view.View;

class FontShrinkListener implements View.OnClickListener {
    final DashActivity activity;

    FontShrinkListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // getTextSize returns pixels, which is why the new size is set in COMPLEX_UNIT_PX; for
            // example 48 px becomes 45 px.
            Float textSize = DashActivity.titleText.getTextSize();
            activity.pendingScale = textSize;
            Float smallerSize = Float.valueOf(textSize - 3.0F);
            DashActivity.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerSize);
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

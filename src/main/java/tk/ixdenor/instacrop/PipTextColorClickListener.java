/*
 * Opens the colour picker with mode 3, the value PipColorPickedListener applies as the text colour
 * of labelText.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class PipTextColorClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipTextColorClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            PipActivity.hideView(PipActivity.fontsNav);
            // Hides the fonts nav before opening the colour picker.
            activity.showColorPicker(true, 3);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

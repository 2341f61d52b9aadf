/*
 * Hides the fonts panel and opens the color picker in mode 3, which ColorPickerListener applies as
 * the placeholder text's color.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class FrameTextColorClickListener implements View.OnClickListener {
    final FrameActivity activity;

    FrameTextColorClickListener(FrameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        try {
            FrameActivity.hideView(FrameActivity.fontsNav);
            activity.showColorPicker(true, 3);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

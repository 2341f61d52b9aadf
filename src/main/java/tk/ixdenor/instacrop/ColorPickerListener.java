/*
 * Applies a color picked in an AmbilWarna dialog to the shared placeholder text view; mode decides
 * whether it becomes the background or the text color, and cancelling does nothing.
 */
package tk.ixdenor.instacrop;

import android.util.Log;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final FrameActivity activity;
    final int mode;

    ColorPickerListener(FrameActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {

    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        Log.i("color is: ", String.format("#%06X", (0xFFFFFF & color)));
        // Mode 2 sets the background and mode 3 the text color; any other mode changes no view.
        if (mode == 2) {
            try {
                FrameActivity.placeholderText.setBackgroundColor(color);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (mode == 3) {
            try {
                FrameActivity.placeholderText.setTextColor(color);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Stored for every mode, including mode 2, where the color went to the background.
        activity.textColor = color;
    }
}

/*
 * Opens the color picker with false and 5; ColorPickedListener treats mode 5 as the 10-pixel
 * border stroke.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class BorderColorPickerClickListener implements View.OnClickListener {
    final LoadImageTask parent;

    BorderColorPickerClickListener(LoadImageTask loadImageTask) {
        parent = loadImageTask;
    }

    @Override
    public void onClick(View v) {
        parent.activity.showColorPicker(false, 5);
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

class TextFillClickListener2 implements View.OnClickListener {
    final FrameActivity activity;

    TextFillClickListener2(FrameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Mode 2 makes ColorPickerListener fill the text's background.
        activity.showColorPicker(true, 2);
    }
}

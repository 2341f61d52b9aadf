package tk.ixdenor.instacrop;

import android.view.View;

class FrameTextFillClickListener implements View.OnClickListener {
    final FrameActivity activity;

    FrameTextFillClickListener(FrameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Mode 2 makes ColorPickerListener fill the text's background.
        activity.showColorPicker(true, 2);
    }
}

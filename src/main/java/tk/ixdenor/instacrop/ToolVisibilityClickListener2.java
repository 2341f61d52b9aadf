package tk.ixdenor.instacrop;

import android.view.View;

class ToolVisibilityClickListener2 implements View.OnClickListener {
    private final CollageActivity activity;

    ToolVisibilityClickListener2(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();

        try {
            // fontsNav is hidden before the picker opens in mode 2.
            CollageActivity.hideView(CollageActivity.fontsNav);
            activity.showColorPicker(true, 2);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

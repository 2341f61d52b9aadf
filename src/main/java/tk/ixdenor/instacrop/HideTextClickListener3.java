package tk.ixdenor.instacrop;

import android.view.View;

class HideTextClickListener3 implements View.OnClickListener {

    final PipActivity activity;

    HideTextClickListener3(PipActivity activity) {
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

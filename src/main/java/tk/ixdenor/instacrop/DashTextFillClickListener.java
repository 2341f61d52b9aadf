package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Hides the fonts nav, then opens the colour picker with argument 2. A NullPointerException is
 * only logged.
 */
class DashTextFillClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashTextFillClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Tell our activity that we clicked on something so it clears any edit text related views and stickers
        activity.onEmptyAction();

        //We need to show text Background color picker
        try {
            DashActivity.hideView(DashActivity.fontsNavLayout);
            activity.showColorPicker(true, 2);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Hides the fonts nav, then opens the colour picker with argument 3. A NullPointerException is
 * only logged.
 */
class DashTextColorClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashTextColorClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Tell our activity that we clicked on something so it clears any edit text related views and stickers
        activity.onEmptyAction();

        //We need to show text color picker
        try {
            DashActivity.hideView(DashActivity.fontsNavLayout);
            activity.showColorPicker(true, 3);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}

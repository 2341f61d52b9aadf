package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Opens the colour picker with argument 4. Unlike options 2 and 3, the fonts nav is not hidden.
 */
class DashOption4ClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashOption4ClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Tell our activity that we clicked on something so it clears any edit text related views and stickers
        activity.onEmptyAction();

        //We need to show border color picker
        try {
            activity.showColorPicker(true, 4);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}

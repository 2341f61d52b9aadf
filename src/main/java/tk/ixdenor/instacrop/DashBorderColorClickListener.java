package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Opens the colour picker with argument 4. Unlike the text fill and text colour listeners, the
 * fonts nav is not hidden.
 */
class DashBorderColorClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashBorderColorClickListener(DashActivity activity) {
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

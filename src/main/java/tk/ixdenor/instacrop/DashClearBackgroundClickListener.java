package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Removes the image background and restores border colour to black and padding to 2.
 */
class DashClearBackgroundClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashClearBackgroundClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Tell our activity that we clicked on something so it clears any edit text related views and stickers
        activity.onEmptyAction();

        try {
            //We need to clear our background and set our graphic to default
            if (Build.VERSION.SDK_INT < 16) {
                // setBackground exists only from API 16, so older versions need
                // setBackgroundDrawable.
                activity.imageView.setBackgroundDrawable(null);
            } else {
                activity.imageView.setBackground(null);
            }

            //Set our default border color
            activity.borderColor = Color.BLACK;
            //Set our default image padding
            activity.defaultPadding = 2;
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}

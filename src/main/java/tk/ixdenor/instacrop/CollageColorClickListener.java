/*
 * Click handler bound to one CollageActivity; a tap on any view it is attached to opens that
 * activity's background colour picker.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CollageColorClickListener implements View.OnClickListener {

    final CollageActivity activity;

    CollageColorClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's background colour picker.
        activity.pickBackgroundColor();
    }
}

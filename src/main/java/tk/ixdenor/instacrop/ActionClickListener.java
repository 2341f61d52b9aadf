/*
 * Click handler that calls the activity's resetBackground on every click, whatever view was
 * clicked.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final CollageActivity activity;


    ActionClickListener(CollageActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {


        activity.resetBackground();

    }
}

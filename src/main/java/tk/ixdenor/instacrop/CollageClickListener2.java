package tk.ixdenor.instacrop;

import android.view.View;

class CollageClickListener2 implements View.OnClickListener {

    final CollageActivity activity;

    CollageClickListener2(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's background colour picker.
        activity.pickBackgroundColor();
    }
}

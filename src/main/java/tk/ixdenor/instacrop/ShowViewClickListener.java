/*
 * On click, runs the empty hook, calls hideAllNavs, shows the activity's transLayout and sets the
 * static showingNav flag to true.
 */
package tk.ixdenor.instacrop;

import android.view.View;
import android.view.ViewGroup;

class ShowViewClickListener implements View.OnClickListener {

    final CollageActivity activity;

    ShowViewClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();

                try {
                    // A null gridImageView throws here, so navs stay unchanged and the trace is
                    // only logged.
                    ViewGroup p = ((ViewGroup) CropUtils.gridImageView.getParent());

                    CollageActivity.hideAllNavs();

                    CollageActivity.showView(CollageActivity.transLayout);
                    CollageActivity.showingNav = true;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

    }

}

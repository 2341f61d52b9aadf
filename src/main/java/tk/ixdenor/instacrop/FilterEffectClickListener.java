/*
 * Handles a click on one effect thumbnail. It holds the shared array of effect paths and its own
 * index into it, calls resetSelection on the activity, shows progress and starts a
 * FilterEffectTask that reads paths[index].
 */
package tk.ixdenor.instacrop;

import android.view.View;

class FilterEffectClickListener implements View.OnClickListener {

    final FilterActivity activity;
    final String[] paths;
    final int index;

    FilterEffectClickListener(FilterActivity activity, String[] paths, int index) {
        this.activity = activity;
        this.paths = paths;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The progress shown here is dismissed by FilterEffectTask when it finishes.
        activity.resetSelection();
        CropUtils.showProgress(activity);
        new FilterEffectTask(this).execute();
    }
}

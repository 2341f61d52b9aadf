/*
 * Created once per thumbnail, and index keeps the filter position. Through parent, the apply task
 * reaches the activity.
 */
package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Starts a FrameFilterApplyTask for the tapped filter index.
 */
class FrameFilterSelectListener implements View.OnClickListener {
    final FrameFilterListTask parent;
    final int index;

    FrameFilterSelectListener(FrameFilterListTask filterListTask, int i) {
        parent = filterListTask;
        index = i;
    }

    @Override
    public void onClick(View view) {
        // A new task is created per tap because an AsyncTask instance can execute only once.
        new FrameFilterApplyTask(this).execute();
    }
}

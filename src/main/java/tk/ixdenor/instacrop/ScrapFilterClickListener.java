/*
 * Each click on a filter icon starts a new ScrapApplyFilterTask, which reads index to pick the
 * filter file name from tags.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ScrapFilterClickListener implements android.view.View.OnClickListener {
    final ScrapLoadFiltersTask task;
    final int index;

    ScrapFilterClickListener(ScrapLoadFiltersTask task, int i) {
        this.task = task;
        this.index = i;
    }

    public void onClick(View view) {
        (new ScrapApplyFilterTask(this)).execute(new Void[0]);
    }
}

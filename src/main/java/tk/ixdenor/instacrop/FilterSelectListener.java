/*
 * Click handler for one filter thumbnail. Each click starts a new FilterApplyTask, which reads
 * index here and reaches the activity through parent.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class FilterSelectListener implements View.OnClickListener {
    final FilterListLoadTask parent;
    final int index;

    FilterSelectListener(FilterListLoadTask filterListLoadTask, int i) {
        parent = filterListLoadTask;
        index = i;
    }

    @Override
    public void onClick(View view) {
        FilterApplyTask task = new FilterApplyTask(this);
        task.execute();
    }
}

/*
 * Each filter tile keeps its index into filterNames; a tap starts an ApplyFilterTask that renders
 * that filter.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final LoadFiltersTask task;
    final int index;

    FilterClickListener(LoadFiltersTask task_, int i) {
        task = task_;
        index = i;
    }

    @Override
    public void onClick(View v) {
        new ApplyFilterTask(this).execute();
    }
}

package tk.ixdenor.instacrop;

import android.view.View;

class FilterClickListener3 implements android.view.View.OnClickListener {
    final LoadFiltersTask3 task;
    final int index;

    /**
     * The index selects both the filter asset and its thumbnail.
     */
    FilterClickListener3(LoadFiltersTask3 loadfilterstask3, int i) {
        this.task = loadfilterstask3;
        this.index = i;
    }

    /**
     * Each click starts a new task for this filter's index.
     */
    public void onClick(View view) {
        (new ApplyFilterTask5(this)).execute(new Void[0]);
    }
}

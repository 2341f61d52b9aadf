package tk.ixdenor.instacrop;

import android.view.View;

class FilterClickListener2 implements View.OnClickListener {

    final FilterActivity activity;
    final String[] paths;
    final int index;

    /**
     * index selects which entry of paths is applied on click.
     */
    FilterClickListener2(FilterActivity activity, String[] paths, int index) {
        this.activity = activity;
        this.paths = paths;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The progress shown here is dismissed by ApplyFilterTask3 when it finishes.
        activity.resetSelection();
        CropUtils.showProgress(activity);
        new ApplyFilterTask3(this).execute();
    }
}

/*
 * Marks the tapped thumbnail as the only bordered child of the thumbnail row. It then starts an
 * ApplyBackgroundTask, which reads this file name and the folder and source of this listener's
 * LoadBackgroundsTask.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {
    final LoadBackgroundsTask task;
    final String fileName;

    ThumbnailClickListener(LoadBackgroundsTask t, String f) {
        task = t;
        fileName = f;
    }

    @Override
    public void onClick(View v) {
        task.activity.clearChildBackgrounds(CollageActivity.backgroundsInLayout);

        v.setBackgroundResource(R.drawable.buttons_border);

        new ApplyBackgroundTask(this).execute();
    }
}

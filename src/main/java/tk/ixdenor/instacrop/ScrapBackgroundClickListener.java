/*
 * Handles a tap on a background thumbnail. It moves the border highlight to this thumbnail and
 * starts a BackgroundBitmapTask that loads and shows the full image named by fileName.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ScrapBackgroundClickListener implements View.OnClickListener {
    final ScrapBackgroundListTask task;
    final String fileName;

    ScrapBackgroundClickListener(ScrapBackgroundListTask task, String fileName) {
        this.task = task;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v) {
        task.activity.clearChildBackgrounds(ScrapActivity.backgroundsInLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        new BackgroundBitmapTask(this).execute();
    }
}

/*
 * Handles a tap on one background thumbnail. It clears imageModified, unmarks the thumbnails in
 * the shared inLayout, outlines the tapped view with a border, and starts BackgroundLoadTask for
 * fileName.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener {
   final BackgroundListTask task;
   final String fileName;

   BackgroundClickListener(BackgroundListTask task, String fileName) {
      this.task = task;
      this.fileName = fileName;
   }

   @Override
   public void onClick(final View v) {
      task.activity.imageModified = false;
      task.activity.clearChildBackgrounds(DashActivity.inLayout);
      v.setBackgroundResource(R.drawable.buttons_border);
      new BackgroundLoadTask(this).execute();
   }
}

/*
 * Starts a StoreDownloadTask for each tapped grid cell, passing the zip URL stored at that cell's
 * position in the activity's zipFiles list.
 */
package tk.ixdenor.instacrop;

import android.view.View;
import android.widget.AdapterView;

class StoreItemClickListener implements AdapterView.OnItemClickListener {

    final StoreListLoader task;

    StoreItemClickListener(StoreListLoader task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        new StoreDownloadTask(this, position).execute(new String[]{(String) this.task.activity.zipFiles.get(position)});
    }
}

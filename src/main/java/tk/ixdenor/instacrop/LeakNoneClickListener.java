/*
 * Resets the leak choice: it highlights the None tile, points currentBitmap back at workBitmap,
 * passes null to gpuFilter.setBitmap, and shows workBitmap in the image view.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class LeakNoneClickListener implements View.OnClickListener {
    final LoadLeaksTask parent;

    LeakNoneClickListener(LoadLeaksTask loadLeaksTask) {
        parent = loadLeaksTask;
    }

    @Override
    public void onClick(View v) {
        parent.activity.clearChildBackgrounds(parent.activity.leaksLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        parent.activity.currentBitmap = parent.activity.workBitmap;
        parent.activity.gpuFilter.setBitmap(null);
        parent.activity.imageView.setImageBitmap(parent.activity.currentBitmap);
    }
}

/*
 * Each leak tile keeps its asset file name; a tap moves the highlight to it and starts an
 * ApplyLeakTask that holds this listener.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class LeakClickListener implements View.OnClickListener {
    final LoadLeaksTask parent;
    final String leakName;

    LeakClickListener(LoadLeaksTask loadLeaksTask, String i) {
        parent = loadLeaksTask;
        leakName = i;
    }

    @Override
    public void onClick(View v) {
        parent.activity.clearChildBackgrounds(parent.activity.leaksLayout);
        v.setBackgroundResource(R.drawable.buttons_border);
        new ApplyLeakTask(this).execute();
    }
}

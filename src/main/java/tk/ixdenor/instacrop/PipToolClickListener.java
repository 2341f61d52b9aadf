/*
 * Forwards a click to the activity's openTool with this listener's own fixed pair of codes, and
 * prints any NullPointerException instead of propagating it.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class PipToolClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    PipToolClickListener(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        try {
            activity.openTool(411, 313);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

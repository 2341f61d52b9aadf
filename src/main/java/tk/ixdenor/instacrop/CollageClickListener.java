/*
 * Forwards a click to the activity's openAlbums with the mode string collage, and prints any
 * NullPointerException from that call instead of propagating it.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CollageClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    CollageClickListener(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        try {
            activity.openAlbums("collage");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

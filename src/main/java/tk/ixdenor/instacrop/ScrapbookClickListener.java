/*
 * Forwards a click to the activity's openAlbums with the mode string scrapbook, and prints any
 * NullPointerException instead of propagating it.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ScrapbookClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ScrapbookClickListener(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        try {
            activity.openAlbums("scrapbook");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

/*
 * On click, opens the market entry for a fixed package id through the activity's openMarket, and
 * prints any NullPointerException instead of propagating it.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class SquareGreetingCardsClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    SquareGreetingCardsClickListener(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        try {
            activity.openMarket("net.luxurydev.squaregreetincards");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

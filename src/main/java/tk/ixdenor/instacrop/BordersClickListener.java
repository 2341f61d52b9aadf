package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Turns the white photo border on or off for every photo; photos added later follow borderEnabled.
 */
class BordersClickListener implements View.OnClickListener {
    final ScrapActivity activity;

    BordersClickListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.borderEnabled = !activity.borderEnabled;
        for (ItemView itemView : activity.stickers) {
            itemView.setBorder(activity.borderEnabled);
        }
        activity.root.invalidate();
    }
}

/*
 * Handles the scrapbook text tool's fill button by opening the activity's colour picker in its
 * text-fill mode.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class TextFillListener implements View.OnClickListener {
    final ScrapActivity activity;

    TextFillListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        // ScrapColorPickedListener's mode 2 fills the selected text's background.
        this.activity.openColorPicker(true, 2);
    }
}

/*
 * Text colour button: it runs the activity's hook, closes the font panel and opens the colour
 * picker in text mode 3.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CollageTextColorClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    CollageTextColorClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();

        try {
            // fontsNav is hidden before the picker opens in mode 3.
            CollageActivity.hideView(CollageActivity.fontsNav);
            activity.showColorPicker(true, 3);
        } catch (NullPointerException e) {
            // If hiding fontsNav throws, the picker is skipped and the error is only logged.
            e.printStackTrace();
        }
    }
}

/*
 * Text fill button: it runs the activity's hook, closes the font panel and opens the colour picker
 * in text mode 2.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CollageTextFillClickListener implements View.OnClickListener {
    private final CollageActivity activity;

    CollageTextFillClickListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmptyHook();

        try {
            // fontsNav is hidden before the picker opens in mode 2.
            CollageActivity.hideView(CollageActivity.fontsNav);
            activity.showColorPicker(true, 2);
        } catch (NullPointerException e) {
            // A NullPointerException from either call is only logged, and the picker may not open.
            e.printStackTrace();
        }
    }
}

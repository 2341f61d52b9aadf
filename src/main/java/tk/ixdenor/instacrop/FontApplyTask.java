/*
 * Loads the typeface named by a font tap from assets/fonts on a background thread and stores it in
 * the activity's shared typeface field. It then sets that typeface on the status label on the UI
 * thread.
 */
package tk.ixdenor.instacrop;

import android.graphics.Typeface;
import android.os.AsyncTask;

class FontApplyTask extends AsyncTask<Void, Void, Void> {
    final FontClickListener clickListener;

    FontApplyTask(FontClickListener c) {
        clickListener = c;
    }

    protected Void loadTypeface(Void... params) {
        try {
            clickListener.task.activity.typeface = Typeface.createFromAsset(clickListener.task.activity.getAssets(), "fonts/" + clickListener.fontName);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void applyTypeface(Void res) {
        // The typeface is read back from the activity field that loadTypeface wrote, not passed
        // along as the task result.
        CollageActivity.statusLabel.setTypeface(clickListener.task.activity.typeface);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadTypeface(params);
    }

    @Override
    protected void onPostExecute(Void res) {
        applyTypeface(res);
    }
}

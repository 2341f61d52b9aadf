/*
 * Loads the tapped font file from the fonts asset folder off the UI thread into the activity's
 * shared typeface field, then applies it to the static title text back on the UI thread.
 */
package tk.ixdenor.instacrop;

import android.graphics.Typeface;
import android.os.AsyncTask;

class ApplyFontTask extends AsyncTask<Void, Void, Void> {
    final DashFontClickListener parent;

    ApplyFontTask(DashFontClickListener fontClickListener) {
        parent = fontClickListener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            parent.parent.activity.typeface = Typeface.createFromAsset(parent.parent.activity.getAssets(), "fonts/" + parent.fontName);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        DashActivity.titleText.setTypeface(parent.parent.activity.typeface);
    }
}

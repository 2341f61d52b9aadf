/*
 * Loads fonts/<fontName> into the activity's shared font field off the UI thread, then sets it on
 * the static labelText in onPostExecute.
 */
package tk.ixdenor.instacrop;

import android.graphics.Typeface;
import android.os.AsyncTask;

class PipFontLoadTask extends AsyncTask<Void, Void, Void> {
    final FontSelectListener parent;

    PipFontLoadTask(FontSelectListener fontSelectListener) {
        parent = fontSelectListener;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        try {
            parent.parent.activity.font = Typeface.createFromAsset(parent.parent.activity.getAssets(), "fonts/" + parent.fontName);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // This runs on the UI thread, as view changes must. If loading threw, font still holds its
        // earlier typeface and that one is applied.
        PipActivity.labelText.setTypeface(parent.parent.activity.font);
    }
}

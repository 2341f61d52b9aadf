/*
 * Loads one font asset into the activity's shared fontTypeface off the UI thread, then sets it on
 * the placeholder text on the UI thread.
 */
package tk.ixdenor.instacrop;

import android.graphics.Typeface;
import android.os.AsyncTask;

class LoadTypefaceTask extends AsyncTask<Void, Void, Void> {

    final FrameFontClickListener owner;

    LoadTypefaceTask(FrameFontClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The font name comes from the clicked button's FrameFontClickListener.
            owner.owner.activity.fontTypeface = Typeface.createFromAsset(owner.owner.activity.getAssets(), "fonts/" + owner.fontName);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread, where view changes are allowed.
        FrameActivity.placeholderText.setTypeface(owner.owner.activity.fontTypeface);
    }
}

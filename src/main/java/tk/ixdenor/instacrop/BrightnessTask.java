/*
 * Runs the brightness change started by BrightnessSeekListener. The worker thread builds
 * filteredBitmap from the activity's effectBitmap, not from the last filtered result, so
 * successive slider releases replace each other instead of stacking. onPostExecute then shows
 * filteredBitmap on the UI thread and dismisses the progress dialog the listener opened.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;
import android.util.Log;

class BrightnessTask extends AsyncTask<Void, Void, Void> {

    final BrightnessSeekListener owner;

    BrightnessTask(BrightnessSeekListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        return computeBrightness(voids);
    }

    protected Void computeBrightness(Void... voids) {
        try {

            owner.activity.filteredBitmap = ImageFilters.adjustBrightness(owner.activity.effectBitmap, CropUtils.brightness);
            Log.i("brightness: ", (String.valueOf(CropUtils.brightness)));
        } catch (NullPointerException e) {
            // The exception is only logged, and the image view then gets whatever filteredBitmap
            // already held.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showBrightnessResult(aVoid);
    }

    protected void showBrightnessResult(Void aVoid) {
        owner.activity.imageView.setImageBitmap(owner.activity.filteredBitmap);
        CropUtils.dismissProgress();
    }
}

/*
 * Runs the saturation change started by SaturationSeekListener. The worker thread builds
 * filteredBitmap from effectBitmap, not from the previous filtered result, so releases replace
 * each other instead of stacking. onPostExecute shows filteredBitmap on the UI thread and
 * dismisses the progress dialog opened by the listener.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;
import android.util.Log;

class SaturationTask extends AsyncTask<Void, Void, Void> {

    final SaturationSeekListener owner;

    SaturationTask(SaturationSeekListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        return computeSaturation(voids);
    }

    protected Void computeSaturation(Void... voids) {

        try {
            owner.activity.filteredBitmap = ColorFilters.adjustSaturation(owner.activity.effectBitmap, CropUtils.saturation);

            Log.i("saturation: ", (String.valueOf(CropUtils.saturation)));
        } catch (NullPointerException e) {
            // The exception is only logged; the view then shows whatever filteredBitmap held
            // before.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showSaturationResult(aVoid);
    }

    protected void showSaturationResult(Void aVoid) {
        owner.activity.imageView.setImageBitmap(owner.activity.filteredBitmap);
        CropUtils.dismissProgress();
    }
}

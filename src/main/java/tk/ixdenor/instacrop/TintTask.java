/*
 * Runs the tint change started by TintSeekListener. The worker thread builds filteredBitmap from
 * effectBitmap, so releases replace the previous tint instead of adding to it. onPostExecute
 * displays the result on the UI thread and dismisses the progress dialog.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;

class TintTask extends AsyncTask<Void, Void, Void> {

    final TintSeekListener owner;

    TintTask(TintSeekListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return computeTint(voids);
    }

    protected Void computeTint(Void... voids) {
        try {
            owner.activity.filteredBitmap =  ColorFilters.adjustTint(owner.activity.effectBitmap, CropUtils.tint);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showTintResult(aVoid);
    }

    protected void showTintResult(Void aVoid) {
        owner.activity.imageView.setImageBitmap(owner.activity.filteredBitmap);
        CropUtils.dismissProgress();
    }
}

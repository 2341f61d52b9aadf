/*
 * Runs the gamma change started by ContrastSeekListener. The worker thread applies one gamma value
 * to all three channels of effectBitmap and stores the result in filteredBitmap. onPostExecute
 * shows it on the UI thread and dismisses the progress dialog. Because each run starts from
 * effectBitmap, repeated releases replace the change instead of compounding it.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;

class ContrastTask extends AsyncTask<Void, Void, Void> {

    final ContrastSeekListener owner;

    ContrastTask(ContrastSeekListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        return computeContrast(voids);
    }

    protected Void computeContrast(Void... voids) {
        try {
            owner.activity.filteredBitmap = ImageFilters.adjustGamma(owner.activity.effectBitmap, CropUtils.gamma, CropUtils.gamma, CropUtils.gamma);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showContrastResult(aVoid);
    }

    protected void showContrastResult(Void aVoid) {
        owner.activity.imageView.setImageBitmap(owner.activity.filteredBitmap);

        CropUtils.dismissProgress();
    }
}

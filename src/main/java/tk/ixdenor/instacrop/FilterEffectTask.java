/*
 * Applies the clicked effect in the background. The worker thread builds effectBitmap from
 * originalBitmap and the listener's chosen path, so picking another effect replaces the previous
 * one instead of layering on it. onPostExecute shows effectBitmap and dismisses the progress
 * dialog. Later slider tasks start from this new effectBitmap.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;

class FilterEffectTask extends AsyncTask<Void, Void, Void> {

    final FilterEffectClickListener owner;

    FilterEffectTask(FilterEffectClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        return applyFilterInBackground(voids);
    }

    protected Void applyFilterInBackground(Void... voids) {
        try {
            owner.activity.effectBitmap = CropUtils.applyEffect(owner.activity.originalBitmap, owner.paths[owner.index]);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showFilteredImage(aVoid);
    }

    protected void showFilteredImage(Void aVoid) {
        owner.activity.imageView.setImageBitmap(owner.activity.effectBitmap);
        CropUtils.dismissProgress();
    }
}

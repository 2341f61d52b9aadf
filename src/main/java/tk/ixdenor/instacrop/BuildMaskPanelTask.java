/*
 * Fills masksLayout with a None tile followed by one tile per id in FilterIcons.maskIds. The None
 * tile gets MaskNoneClickListener and each other tile gets a MaskFitClickListener carrying its
 * mask id. All work runs in onPostExecute on the UI thread, between showing and dismissing the
 * progress dialog.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

class BuildMaskPanelTask extends AsyncTask<Void, Void, Void> {

    final DashActivity activity;

    BuildMaskPanelTask(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        //None
        ImageView view = new ImageView(activity);
        view.setBackgroundColor(0);
        view.setLayoutParams(activity.layoutParams);
        view.setPadding(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
        view.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.ic_none));
        view.setOnClickListener(new MaskNoneClickListener(this));
        activity.masksLayout.addView(view);

        // Tiles follow the order of maskIds, so the child at index i+1 carries maskIds[i] and the
        // None tile sits at index 0.
        for (int maskId : FilterIcons.maskIds) {
            view = new ImageView(activity);
            view.setBackgroundColor(0);
            view.setLayoutParams(activity.layoutParams);
            view.setPadding(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
            view.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://" + maskId));
            view.setOnClickListener(new MaskFitClickListener(this, maskId));
            activity.masksLayout.addView(view);
        }

        activity.dismissProgressDialog();
    }

    @Override
    protected void onPreExecute() {
        activity.showProgressDialog();
    }
}

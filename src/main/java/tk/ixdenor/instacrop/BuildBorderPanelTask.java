/*
 * Fills bordersLayout with selectable border tiles: a None tile, a black-border tile, then one
 * tile per id in FilterIcons.borderIds, each wired to its matching click listener. The background
 * step does nothing, so the tiles are built on the UI thread between showing and dismissing the
 * progress dialog.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

class BuildBorderPanelTask extends AsyncTask<Void, Void, Void> {

    final DashActivity activity;

    BuildBorderPanelTask(DashActivity dashActivity) {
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
        // Padding is 5 times density on each side, for example 10 px when density is 2; every tile
        // shares activity.layoutParams.
        view.setPadding(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
        view.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.ic_none));
        view.setOnClickListener(new BorderNoneClickListener(this));
        activity.bordersLayout.addView(view);

        //Black Border
        view = new ImageView(activity);
        view.setBackgroundColor(0);
        view.setLayoutParams(activity.layoutParams);
        view.setPadding(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
        view.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.border_0));
        view.setOnClickListener(new BorderBlackClickListener(this));
        activity.bordersLayout.addView(view);

        for (int borderId : FilterIcons.borderIds) {
            view = new ImageView(activity);
            view.setBackgroundColor(0);
            view.setLayoutParams(activity.layoutParams);
            view.setPadding(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
            view.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://" + borderId));
            view.setOnClickListener(new BorderResourceClickListener(this, borderId));
            activity.bordersLayout.addView(view);
        }

        activity.dismissProgressDialog();
    }

    @Override
    protected void onPreExecute() {
        activity.showProgressDialog();
    }
}

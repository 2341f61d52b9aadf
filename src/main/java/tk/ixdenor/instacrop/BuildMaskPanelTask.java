package tk.ixdenor.instacrop;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.d.a.b.g_2;

/**
 * Same pattern as BuildBorderPanelTask: an empty background step, tiles built on the UI thread.
 */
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
        view.setImageBitmap(g_2.a().a("drawable://2130837926"));
        view.setOnClickListener(new MaskNoneClickListener(this));
        activity.masksLayout.addView(view);

        // A None tile comes first, then one tile per maskIds entry in order; each click passes
        // that id to MaskFitClickListener.
        for (int maskId : FilterIcons.maskIds) {
            view = new ImageView(activity);
            view.setBackgroundColor(0);
            view.setLayoutParams(activity.layoutParams);
            view.setPadding(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
            view.setImageBitmap(g_2.a().a("drawable://" + maskId));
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

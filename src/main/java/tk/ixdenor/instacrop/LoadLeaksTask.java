/*
 * Builds the leak picker in leaksLayout; the tiles are created on the UI thread after the
 * background listing, between showing and dismissing the progress dialog. The None tile gets
 * LeakNoneClickListener and each file tile gets a LeakClickListener carrying its file name.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

/**
 * Lists the "leaks" assets into leakNames off the UI thread, then builds a leading None tile
 * plus one tile per file.
 */
class LoadLeaksTask extends AsyncTask<Void, Void, Void> {
    final DashActivity activity;

    LoadLeaksTask(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            activity.leakNames = activity.getAssets().list("leaks");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        //None
        ImageView view = new ImageView(activity);
        view.setBackgroundColor(0);
        // All tiles share the one activity.layoutParams object.
        view.setLayoutParams(activity.layoutParams);
        view.setPadding(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
        view.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.ic_none));
        view.setOnClickListener(new LeakNoneClickListener(this));
        activity.leaksLayout.addView(view);

        for (String leakName : activity.leakNames) {
            view = new ImageView(activity);
            view.setLayoutParams(activity.layoutParams);
            view.setPadding(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
            view.setBackgroundColor(0);
            // loadImageSync decodes each leak image on the UI thread, so the time to build the
            // panel grows with the number and size of the files.
            view.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://leaks/" + leakName));
            view.setOnClickListener(new LeakClickListener(this, leakName));
            activity.leaksLayout.addView(view);
        }

        activity.dismissProgressDialog();
    }

    @Override
    protected void onPreExecute() {
        activity.showProgressDialog();
    }
}

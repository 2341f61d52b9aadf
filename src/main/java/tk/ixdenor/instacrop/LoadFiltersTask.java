/*
 * Lists the files under assets/filters in the background, then adds one square icon tile per name
 * to effectsLayout, each with a FilterClickListener holding its index. Each icon comes from
 * FilterIcons.filterIds at the same index as its name.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;

class LoadFiltersTask extends AsyncTask<Void, Void, Void> {
    final DashActivity activity;

    LoadFiltersTask(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            activity.filterNames = activity.getAssets().list("filters");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        for (int i = 0; i < activity.filterNames.length; i++) {
            ImageView imgview = new ImageView(activity);
            // Tiles are square with a side of one fifth of the screen width, for example 216 px on
            // a 1080-px screen, with margins of 5 times density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((activity.screenWidth / 5), activity.screenWidth / 5);
            params.setMargins(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
            imgview.setLayoutParams(params);
            imgview.setBackgroundColor(0);
            // CENTER scaling shows the icon at its own size without resizing it.
            imgview.setScaleType(ImageView.ScaleType.CENTER);
            imgview.setImageResource(FilterIcons.filterIds[i]);
            imgview.setOnClickListener(new FilterClickListener(this, i));
            activity.effectsLayout.addView(imgview);
        }

        activity.dismissProgressDialog();
    }

    @Override
    protected void onPreExecute() {
        activity.showProgressDialog();
    }
}

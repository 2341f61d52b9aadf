/*
 * Builds the filter strip. In the background the asset folder "filters" is listed into
 * activity.tags. Then, on the UI thread, one icon per name is added to effectsLayout, each wired
 * to a ScrapFilterClickListener holding its position, and the progress opened in onPreExecute is
 * closed.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;

class ScrapLoadFiltersTask extends AsyncTask {
    final ScrapActivity activity;

    ScrapLoadFiltersTask(ScrapActivity scrapactivity) {
        super();
        this.activity = scrapactivity;
    }

    protected Void loadFilterNames(Void... avoid) {
        try {
            // If listing fails, tags keeps its previous value.
            this.activity.tags = this.activity.getAssets().list("filters");
        } catch(IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showFilterViews(Void result) {
        for(int i = 0; i < this.activity.tags.length; i++) {
            ImageView imageview = new ImageView(this.activity);
            // Square icons a fifth of the screen wide with margins of density * 5 on every side. A
            // 1080-pixel screen at density 3 gives 216-pixel icons and 15-pixel margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.activity.screenWidth / 5, this.activity.screenWidth / 5);
            int j = this.activity.density * 5;
            params.setMargins(j, j, j, j);
            imageview.setLayoutParams(params);
            imageview.setBackgroundColor(Color.TRANSPARENT);
            imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER);
            // Icons are matched by position, so filterIds must list them in the same order as the
            // asset names and hold at least that many.
            imageview.setImageResource(FilterIcons.filterIds[i]);
            imageview.setOnClickListener(new ScrapFilterClickListener(this, i));
            ScrapActivity.effectsLayout.addView(imageview);
        }

        this.activity.dismissProgress();
    }

    protected Object doInBackground(Object[] avoid) {
        return loadFilterNames(null);
    }

    protected void onPostExecute(Object obj) {
        showFilterViews((Void)obj);
    }

    protected void onPreExecute() {
        this.activity.showProgress();
    }
}

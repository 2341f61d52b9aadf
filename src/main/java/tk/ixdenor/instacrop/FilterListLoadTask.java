/*
 * Lists the curve files in the filters asset folder off the UI thread and stores the names in the
 * activity's effectNames. It then adds one square thumbnail per name to effectsLayout. Each
 * thumbnail gets a FilterSelectListener carrying its position, and FilterApplyTask later uses that
 * position to index effectNames.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;

class FilterListLoadTask extends AsyncTask<Void, Void, Void> {
    final PipActivity activity;

    FilterListLoadTask(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgressDialog();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // If the listing throws, the IOException is printed and effectNames keeps whatever it
            // held before.
            activity.effectNames = activity.getAssets().list("filters");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        for (int i = 0; i < activity.effectNames.length; i++) {
            ImageView filterItem = new ImageView(activity);
            // Tiles are square, a fifth of the screen width on each side. With screenWidth 1080
            // that is 216 px, and the margin is 5*density, or 15 px at density 3.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.screenWidth/5, activity.screenWidth/5);
            int padding = (int)(5*activity.density);

            params.setMargins(padding, padding, padding, padding);

            filterItem.setLayoutParams(params);
            filterItem.setBackgroundColor(Color.TRANSPARENT);
            filterItem.setScaleType(ImageView.ScaleType.CENTER);
            // Thumbnail i stands for effectNames[i], so filterIds needs one entry per file,
            // in listing order.
            filterItem.setImageResource(FilterIcons.filterIds[i]);
            // The listener captures i, so a click on this tile always applies effectNames[i].
            filterItem.setOnClickListener(new FilterSelectListener(this, i));
            activity.effectsLayout.addView(filterItem);
        }

        activity.hideProgressDialog();
    }
}

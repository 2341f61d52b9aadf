/*
 * Lists the asset names under filters into activity.effectNames on a background thread. Back on
 * the UI thread, it adds one square thumbnail per name to effectsLayout. Each thumbnail gets a
 * FrameFilterSelectListener holding its position, which FrameFilterApplyTask later uses to pick
 * the curve file.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;

/**
 * Lists the filter files under assets/filters and adds one thumbnail per filter.
 */
class FrameFilterListTask extends AsyncTask<Void, Void, Void> {
    final FrameActivity activity;

    FrameFilterListTask(FrameActivity frameActivity) {
        activity = frameActivity;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // If listing fails, effectNames keeps whatever value it had before.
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
            // Each side is a fifth of the screen width, e.g. 1080 px gives 216 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.screenWidth / 5, activity.screenWidth / 5);
            // 5 density-independent pixels converted to pixels, e.g. density 3 gives 15 px
            // margins.
            int padding = (int) (5 * activity.density);
            params.setMargins(padding, padding, padding, padding);
            filterItem.setLayoutParams(params);
            filterItem.setBackgroundColor(Color.TRANSPARENT);
            filterItem.setScaleType(ImageView.ScaleType.CENTER);
            // Thumbnail i stands for effectNames[i].
            filterItem.setImageResource(FilterIcons.filterIds[i]);
            // The loop index is stored so the tap resolves to effectNames[i].
            filterItem.setOnClickListener(new FrameFilterSelectListener(this, i));
            activity.effectsLayout.addView(filterItem);
        }
        activity.hideProgress();
    }
}

/*
 * Switches the collage to another grid layout when its icon is tapped. It asks CropUtils for
 * layout number index + 1 with the current bitmap count. For each returned cell it resizes the
 * existing navViews entry and replaces its image view with a fresh GridImageView showing the same
 * bitmap. It then stores that view in textViews.
 */
package tk.ixdenor.instacrop;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

class PatternClickListener implements View.OnClickListener {
    /**
     * The icon's position in layoutIcons. Icon 0 maps to layout 1 and icon 2 to layout 3.
     */
    private final int index;
    private final LoadImagesTask task;

    PatternClickListener(LoadImagesTask loadImagesTask, int index) {
        task = loadImagesTask;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ArrayList<Integer>> scrapLayouts = CropUtils.getGridLayouts(task.activity.screenWidth, task.activity.screenWidth, task.activity.bitmaps.size(), index + 1);

        // Cells are reused by position, so navViews.get(i) needs the chosen layout to return at
        // most as many cells as onPostExecute created.
        for (int i = 0; i < scrapLayouts.size(); i++) {
            int marginWidth = scrapLayouts.get(i).get(4);
            int marginHeight = scrapLayouts.get(i).get(5);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginWidth, marginHeight);
            layoutParams.setMargins(scrapLayouts.get(i).get(0), scrapLayouts.get(i).get(1), scrapLayouts.get(i).get(2), scrapLayouts.get(i).get(3));
            task.activity.navViews.get(i).setLayoutParams(layoutParams);

            // The old image view is dropped, and the new one replaces it in textViews at the same
            // index. This keeps it aligned with bitmaps and with the index given to
            // CollageTouchListener.
            task.activity.navViews.get(i).removeAllViews();

            GridImageView scrapImage = new GridImageView(task.activity);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            scrapImage.setLayoutParams(imageParams);
            scrapImage.setAdjustViewBounds(true);

            try {
                // A cell without a matching bitmap stays blank, and the exception is only logged.
                scrapImage.setImageBitmap(task.activity.bitmaps.get(i));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            scrapImage.setOnTouchListener(new CollageTouchListener(task.activity.appContext, i));
            task.activity.textViews.set(i, scrapImage);

            task.activity.navViews.get(i).addView(scrapImage);
        }
    }
}

/*
 * Locks the crop view to a fixed 4:3 aspect ratio when tapped. The fixed flag is switched on
 * before the ratio is set.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CropRatio43ClickListener implements View.OnClickListener {
    final CropActivity activity;
    CropRatio43ClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //Ratio 4:3
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(4 , 3);
    }
}

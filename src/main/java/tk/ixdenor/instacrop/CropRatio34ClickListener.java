/*
 * Locks the crop view to a fixed 3:4 aspect ratio when tapped. The fixed flag is switched on
 * before the ratio is set.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CropRatio34ClickListener implements View.OnClickListener {
    final CropActivity activity;
    CropRatio34ClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //Ratio 3:4
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(3 , 4);
    }
}

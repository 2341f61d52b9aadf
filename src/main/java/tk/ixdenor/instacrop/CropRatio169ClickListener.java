/*
 * Locks the crop view to a fixed 16:9 aspect ratio when tapped. The fixed flag is switched on
 * before the ratio is set.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CropRatio169ClickListener implements View.OnClickListener {
    final CropActivity activity;
    CropRatio169ClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //Ratio 16:9
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(16 , 9);
    }
}

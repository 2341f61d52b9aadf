/*
 * Locks the crop view to a fixed 9:16 aspect ratio when tapped. The fixed flag is switched on
 * before the ratio is set.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CropRatio916ClickListener implements View.OnClickListener {
    final CropActivity activity;
    CropRatio916ClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //Ratio 9:16
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(9 , 16);
    }
}

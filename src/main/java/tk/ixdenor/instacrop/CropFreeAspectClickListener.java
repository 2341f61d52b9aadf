/*
 * Switches the crop view to free-form cropping by storing a 10:10 ratio, then turning the fixed
 * aspect ratio off.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CropFreeAspectClickListener implements View.OnClickListener {
    final CropActivity activity;
    CropFreeAspectClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Free shapes
        activity.cropImageView.setAspectRatio(10 , 10);
        activity.cropImageView.setFixedAspectRatio(false);
    }
}

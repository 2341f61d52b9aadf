/*
 * Locks the crop view to a fixed 1:1 square ratio when tapped. The fixed flag is switched on
 * before the ratio is set.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class CropSquareAspectClickListener implements View.OnClickListener {
    final CropActivity activity;
    CropSquareAspectClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Square
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(1 , 1);
    }
}

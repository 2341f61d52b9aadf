package tk.ixdenor.instacrop;

import android.widget.SeekBar;
import android.widget.Toast;

class BlurRadiusListener implements SeekBar.OnSeekBarChangeListener {
    final DashActivity activity;

    BlurRadiusListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Radius never drops below 1, so a progress of 0 still blurs with radius 1.
        if (progress <= 1) {
            progress = 1;
        }
        activity.blurRadius = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The blur runs only on release rather than on every change, because each blur is a full pass
     * over the preview.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            activity.thumbBitmap = BitmapBlur.blur(activity.appContext, activity.previewBitmap, activity.blurRadius);
            activity.backView.setImageBitmap(activity.thumbBitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(activity.appContext, R.string.cant_get_image, Toast.LENGTH_SHORT).show();
        }
        // Set whatever the outcome, so later flips and rotations also update backView.
        activity.imageModified = true;
    }
}

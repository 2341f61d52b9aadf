package tk.ixdenor.instacrop;

import android.widget.SeekBar;

class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final DashActivity activity;


    ZoomSeekBarListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int zoom = progress;
        // Progress below 100 is raised to 100, so the smallest scale is 0.5.
        if (progress < 100) {
            zoom = 100;
        }
        // Scale is progress × 0.005: 100 gives 0.5, 200 gives 1.0 and 300 gives 1.5.
        Double scale = Double.valueOf(zoom * 0.005D);
        // Both axes get the same value, so the aspect ratio is kept.
        activity.imageView.setScaleX(scale.floatValue());
        activity.imageView.setScaleY(scale.floatValue());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The pivot is the bitmap centre in integer halves, matching RotateImageListener, so zoom
        // and rotation turn about the same point.
        Float pivot = Float.valueOf(activity.workBitmap.getWidth() / 2);
        activity.imageView.setPivotX(pivot);
        pivot = Float.valueOf(activity.workBitmap.getHeight() / 2);
        activity.imageView.setPivotY(pivot);
        // A landscape image sits at the left edge and is centred vertically; for example,
        // screenWidth 1080 with a 1080×540 bitmap gives Y = 540 − 270 = 270.
        if (activity.workBitmap.getWidth() > activity.workBitmap.getHeight()) {
            activity.imageView.setX(0.0F);
            activity.imageView.setY(activity.screenWidth / 2 - activity.workBitmap.getHeight() / 2);
            return;
        }
        // A portrait or square image sits at the top edge and is centred horizontally instead.
        activity.imageView.setY(0.0F);
        activity.imageView.setX(activity.screenWidth / 2 - activity.workBitmap.getWidth() / 2);
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

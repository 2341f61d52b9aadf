package tk.ixdenor.instacrop;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.SeekBar;

class BorderWidthListener implements SeekBar.OnSeekBarChangeListener {
    final DashActivity activity;

    BorderWidthListener(DashActivity dashActivity) {
        activity = dashActivity;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Width has a floor of 2 px, so progress 0 or 1 gives a 2 px stroke and 2 px padding on
        // each side.
        if (progress < 2) {
            progress = 2;
        }
        // Stored so other code can reuse the current border width.
        activity.defaultPadding = progress;
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(0);
            // The stroke width is the seek value. Colour 0
            // makes the fill transparent.
            drawable.setStroke(activity.defaultPadding, activity.borderColor);
            // The photo sits inside the stroke, so the whole width shows around it.
            activity.imageView.setPadding(activity.defaultPadding, activity.defaultPadding, activity.defaultPadding, activity.defaultPadding);
            // setBackground exists only from API 16, so older devices use the older
            // setBackgroundDrawable call.
            if (Build.VERSION.SDK_INT < 16) {
                activity.imageView.setBackgroundDrawable(drawable);
                return;
            }
            activity.imageView.setBackground(drawable);
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

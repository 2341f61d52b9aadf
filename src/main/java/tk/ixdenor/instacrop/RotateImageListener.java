package tk.ixdenor.instacrop;

import android.view.View;

class RotateImageListener implements View.OnClickListener {
    final DashActivity activity;

    RotateImageListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Integer halves of the bitmap size; a 541 px width gives a pivot of 270.
            Float pivot = Float.valueOf(activity.workBitmap.getWidth() / 2);
            activity.imageView.setPivotX(pivot);
            pivot = Float.valueOf(activity.workBitmap.getHeight() / 2);
            activity.imageView.setPivotY(pivot);
            // The angle keeps growing (270, 360, 450, …) and is never wrapped; setRotation treats
            // these the same as their value modulo 360.
            activity.imageRotation = activity.imageRotation + 90;
            activity.imageView.setRotation(activity.imageRotation);
            // Without a background set, backView has nothing to rotate.
            if (activity.imageModified) {
                activity.backView.setRotation(activity.imageRotation);
                return;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

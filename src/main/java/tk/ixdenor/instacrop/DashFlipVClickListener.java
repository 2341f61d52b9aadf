package tk.ixdenor.instacrop;

import android.view.View;

class DashFlipVClickListener implements View.OnClickListener {
  final DashActivity activity;

    DashFlipVClickListener(DashActivity dashActivity) {
        activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            // The same flip call with argument 1 runs on all four bitmaps, the filters' source too,
            // so they stay in step.
            // backView follows only once an image was modified.
            activity.currentBitmap = ImageFilters.flip(activity.currentBitmap, 1);
            activity.imageView.setImageBitmap(activity.currentBitmap);
            activity.thumbBitmap = ImageFilters.flip(activity.thumbBitmap, 1);
            activity.previewBitmap = ImageFilters.flip(activity.previewBitmap, 1);
            activity.workBitmap = ImageFilters.flip(activity.workBitmap, 1);
            activity.gpuPreview.setImage(activity.workBitmap);
            if (activity.imageModified) {
                activity.backView.setImageBitmap(activity.thumbBitmap);
                return;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

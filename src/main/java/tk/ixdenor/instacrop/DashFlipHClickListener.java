package tk.ixdenor.instacrop;

import android.view.View;

class DashFlipHClickListener implements View.OnClickListener {
    final DashActivity activity;

    DashFlipHClickListener(DashActivity dashActivity) {
      activity = dashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyAction();
        try {
            // The same flip call with argument 2 runs on all four bitmaps, the filters' source too,
            // so they stay in step.
            // backView follows only once an image was modified.
            activity.currentBitmap = ImageFilters.flip(activity.currentBitmap, 2);
            activity.imageView.setImageBitmap(activity.currentBitmap);
            activity.thumbBitmap = ImageFilters.flip(activity.thumbBitmap, 2);
            activity.previewBitmap = ImageFilters.flip(activity.previewBitmap, 2);
            activity.workBitmap = ImageFilters.flip(activity.workBitmap, 2);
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

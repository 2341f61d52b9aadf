/*
 * Fits the image within a screenWidth square before a mask is applied: the shorter bitmap side is
 * scaled to screenWidth and the image is centered along the other axis. The highlight then moves
 * to the tapped tile and the mask id goes to imageLayout.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class MaskFitClickListener implements View.OnClickListener {
    final BuildMaskPanelTask parent;
    final int maskId;

    MaskFitClickListener(BuildMaskPanelTask buildMaskPanelTask, int i) {
        parent = buildMaskPanelTask;
        maskId = i;
    }

    @Override
    public void onClick(View v) {
        //Check if image orientation is landscape
        if (parent.activity.workBitmap.getWidth() > parent.activity.workBitmap.getHeight()) {
            parent.activity.imageView.setX(0);
            parent.activity.imageView.setY(parent.activity.screenWidth / 2 - parent.activity.workBitmap.getHeight() / 2);
            parent.activity.imageView.setScaleX((float) parent.activity.screenWidth / parent.activity.workBitmap.getHeight());
            parent.activity.imageView.setScaleY((float) parent.activity.screenWidth / parent.activity.workBitmap.getHeight());
        } else {
            // Portrait and square bitmaps take this branch and scale by width instead.
            parent.activity.imageView.setY(0);
            parent.activity.imageView.setX(parent.activity.screenWidth / 2 - parent.activity.workBitmap.getWidth() / 2);
            parent.activity.imageView.setScaleX((float) parent.activity.screenWidth / parent.activity.workBitmap.getWidth());
            parent.activity.imageView.setScaleY((float) parent.activity.screenWidth / parent.activity.workBitmap.getWidth());
        }

        parent.activity.clearChildBackgrounds(parent.activity.masksLayout);
        v.setBackgroundResource(R.drawable.buttons_border);

        // mask and cachedMask are cleared before the new mask id is passed in, as in
        // MaskNoneClickListener.
        parent.activity.imageLayout.mask = null;
        parent.activity.imageLayout.cachedMask = null;
        parent.activity.imageLayout.setMask(maskId);
    }
}

package tk.ixdenor.instacrop;

/**
 * Keeps stickerViews in step when a sticker is removed from the canvas.
 */
class FrameStickerRemovedListener implements ResultCallback {
    final FrameActivity activity;

    FrameStickerRemovedListener(FrameActivity frameActivity) {
        activity = frameActivity;
    }

    @Override
    public void onResult(CollageItem ci) {
        activity.stickerViews.remove(ci);
    }
}

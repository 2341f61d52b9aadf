package tk.ixdenor.instacrop;

/**
 * Drops a collage item from stickerViews when it reports removal; an item already gone is ignored.
 */
class DashItemRemovedListener implements ResultCallback {
    final DashActivity activity;
    DashItemRemovedListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CollageItem parent) {
        //Check if our collage item still exists and if so remove it from the stickers array list
        if (activity.stickerViews.contains(parent)) {
            activity.stickerViews.remove(parent);
        }
    }
}

/*
 * A callback that removes a deleted sticker item from the activity's stickerViews; an item not in
 * the list is ignored.
 */
package tk.ixdenor.instacrop;

class StickerRemovedListener implements ResultCallback {
    final PipActivity activity;

    StickerRemovedListener(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void onResult(CollageItem ci) {
        if (activity.stickerViews.contains(ci)) {
            activity.stickerViews.remove(ci);
        }
    }
}

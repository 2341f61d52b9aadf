/*
 * Callback that drops a reported collage item from the activity's sticker list. An item that is
 * not in the list is ignored.
 */
package tk.ixdenor.instacrop;

class ItemRemovalListener implements ResultCallback {
    final CollageActivity activity;

    ItemRemovalListener(CollageActivity a) {
        activity = a;
    }

    @Override
    public void onResult(CollageItem result) {
        if (activity.stickerViews.contains(result)) {
            activity.stickerViews.remove(result);
        }
    }
}

/*
 * Drops a cancelled item from the activity's watermark list; an item not in that list leaves it
 * unchanged.
 */
package tk.ixdenor.instacrop;

class OverlayRemovedListener implements ResultCallback {

    final ScrapActivity activity;

    OverlayRemovedListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CollageItem cancelledItem) {
        if (activity.watermarks.contains(cancelledItem)) {
            activity.watermarks.remove(cancelledItem);
        }
    }
}

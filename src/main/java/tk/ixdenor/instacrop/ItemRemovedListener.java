/*
 * When a removed item is one of the stickers, it is dropped from stickers, and the entries at
 * selectedIndex are dropped from imageUris and bitmaps. Other items are ignored.
 */
package tk.ixdenor.instacrop;

class ItemRemovedListener implements ItemListener {

    final ScrapActivity activity;

    ItemRemovedListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRemoved(ItemView removedItem) {
        if (activity.stickers.contains(removedItem)) {
            activity.stickers.remove(removedItem);

            activity.imageUris.remove(activity.selectedIndex);
            activity.bitmaps.remove(activity.selectedIndex);
        }
    }
}

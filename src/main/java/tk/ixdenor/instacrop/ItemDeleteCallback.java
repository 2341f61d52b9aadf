package tk.ixdenor.instacrop;

class ItemDeleteCallback implements ResultCallback {
    final ItemView item;
    final ItemListener listener;

    ItemDeleteCallback(ItemView item, ItemListener listener) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onResult(CollageItem result) {
        listener.onItemRemoved(item);
    }
}

package tk.ixdenor.instacrop;

public interface ItemListener {
	void onItemRemoved(ItemView item);
}

/*
 * Declares a callback that receives a finished CollageItem through onResult.
 */
package tk.ixdenor.instacrop;

public interface ResultCallback {
	void onResult(CollageItem result);
}

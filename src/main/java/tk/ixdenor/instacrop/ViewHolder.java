/*
 * Keeps one grid cell's image and label views for reuse by StoreAdapter.
 */
package tk.ixdenor.instacrop;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView image;
    TextView typeText;
}

/*
 * Holds a grid cell's thumbnail ImageView along with the AlbumsActivity passed to its constructor.
 */
package tk.ixdenor.instacrop;

import android.widget.ImageView;

class AlbumGridViewHolder {
    ImageView thumbnail;

    final AlbumsActivity activity;

    AlbumGridViewHolder(AlbumsActivity activity) {
        this.activity = activity;
    }
}

package tk.ixdenor.instacrop;

import android.widget.ImageView;

/**
 * Keeps a thumbnail ImageView together with its owning AlbumsActivity.
 */
class AlbumViewHolder2 {
    ImageView thumbnail;

    final AlbumsActivity activity;

    AlbumViewHolder2(AlbumsActivity activity) {
        this.activity = activity;
    }
}

/*
 * Holds one album row's label and image views, together with the albums activity that created the
 * holder.
 */
package tk.ixdenor.instacrop;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
   final AlbumsActivity activity;

   AlbumViewHolder(AlbumsActivity activity) {
      this.activity = activity;
   }

   TextView label;
   ImageView image;
}

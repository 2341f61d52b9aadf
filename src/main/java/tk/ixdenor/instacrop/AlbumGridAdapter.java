/*
 * Feeds a grid with one thumbnail cell per MediaStore image id in imageIds. getView inflates a
 * cell only when the grid offers no recycled view, keeps its ImageView in a holder stored as the
 * view's tag, and hands each image's content URI to the shared ImageLoader for display.
 */
package tk.ixdenor.instacrop;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AlbumGridAdapter extends BaseAdapter {

    final AlbumsActivity activity;
    int[] imageIds;

    private LayoutInflater inflater;

    public AlbumGridAdapter(AlbumsActivity albumsActivity, Context context, int[] theImageIds) {
        activity = albumsActivity;

        imageIds = theImageIds;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the image id; the id stays in imageIds[position].
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumGridViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate( R.layout.album_grid_image, parent, false );

            holder = new AlbumGridViewHolder(activity);
            assert view != null;
            holder.thumbnail = (ImageView) view.findViewById( R.id.image );

            view.setTag( holder );

        } else {
            holder = (AlbumGridViewHolder) view.getTag();
        }

        Uri uri = Uri.withAppendedPath( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString( imageIds[position] ) );
        ImageLoader.getInstance().displayImage(String.valueOf(uri), holder.thumbnail);

        return view;
    }
}

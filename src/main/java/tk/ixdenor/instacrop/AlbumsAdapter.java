/*
 * Renders each album in a grid as a thumbnail with a two-line label. Every element of albums is
 * itself a list: index 0 holds the bucket name, index 1 a count and index 2 an image file path.
 * getView reads those three values by position, reuses recycled cells through an AlbumViewHolder
 * kept as the view tag, and passes the thumbnail to the shared ImageLoader.
 */
package tk.ixdenor.instacrop;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

class AlbumsAdapter extends BaseAdapter {

    final AlbumsActivity activity;

    private LayoutInflater inflater;
    ArrayList albums;

    public AlbumsAdapter(AlbumsActivity activity, Context c, ArrayList albums) {
        this.activity = activity;
        inflater = LayoutInflater.from(c);
        this.albums = albums;
    }

    public int getCount() {
        return albums.size();
    }

    /**
     * Returns the position itself, not the album list; getItemId does the same.
     */
    public Object getItem(int arg0) {
        return arg0;
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder viewHolder = null;

        // A new cell looks up its label and image once and caches them in the tag, so recycled
        // cells skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.albums_grid_container, parent, false);
            viewHolder = new AlbumViewHolder(activity);

            viewHolder.label = (TextView) convertView.findViewById(R.id.grid_text);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.grid_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AlbumViewHolder) convertView.getTag();
        }

        String bucketName = (String) ((ArrayList) albums.get(position)).get(0);

        // Names longer than 14 characters are cut to 11 plus "...", which keeps 14: "Camera
        // Uploads Folder" becomes "Camera Uplo...".
        if (bucketName.length() > 14)
            bucketName = bucketName.substring(0, 11) + "...";

        bucketName +=     "\n ( " + ((ArrayList) albums.get(position)).get(1) + " )" ;

        viewHolder.label.setText(bucketName);

        String uriString = "";

        try {
            // The path becomes a file URI and is URL-decoded, so percent-escapes turn back into
            // plain characters before ImageLoader gets it; if decoding fails the string stays
            // empty.
            uriString = URLDecoder.decode(String.valueOf(Uri.fromFile(new File((String) ((ArrayList) albums.get(position)).get(2)))), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, uriString);

        ImageLoader.getInstance().displayImage(uriString, viewHolder.image);

        viewHolder.label.setBackgroundColor(Color.BLACK);
        viewHolder.label.setTextColor(Color.WHITE);

        return convertView;
    }


}

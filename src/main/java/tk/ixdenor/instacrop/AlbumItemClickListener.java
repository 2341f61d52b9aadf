package tk.ixdenor.instacrop;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped album: fills the image grid with its images and swaps the album list for the
 * grid.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumLoadTask albumsActivity;
    AlbumItemClickListener(AlbumLoadTask activity) {
        this.albumsActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //When a particular album is clicked
        String selectedAlbum = albumsActivity.activity.albums.get(position).get(0);

        //Get this album's images
        int[] albumIds = albumsActivity.activity.getImageIds(selectedAlbum);

        //Set a custom adapter that shows items retrieved
        //To set the grid view up
        AlbumGridAdapter customGridAdapter = new AlbumGridAdapter(
                albumsActivity.activity,
                albumsActivity.activity,
                albumIds
        );

        //Show images in this album in the grid view
        albumsActivity.activity.imagesGrid.setAdapter(customGridAdapter);
        // The image listener gets this same albumIds array, so grid positions map back to image
        // ids.
        albumsActivity.activity.imagesGrid.setOnItemClickListener(new AlbumImageClickListener(this, albumIds));

        //Show our grid view and hide our albums list when an album has been selected
        albumsActivity.activity.albumsGrid.setVisibility(View.GONE);
        albumsActivity.activity.imagesGrid.setVisibility(View.VISIBLE);
    }
}

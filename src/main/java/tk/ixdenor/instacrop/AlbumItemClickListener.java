package tk.ixdenor.instacrop;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped album: fills the image grid with its images and swaps the album list for the
 * grid.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumLoadTask loadTask;
    AlbumItemClickListener(AlbumLoadTask task) {
        this.loadTask = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //When a particular album is clicked
        String selectedAlbum = loadTask.activity.albums.get(position).get(0);

        //Get this album's images
        int[] albumIds = loadTask.activity.getImageIds(selectedAlbum);

        //Set a custom adapter that shows items retrieved
        //To set the grid view up
        AlbumGridAdapter customGridAdapter = new AlbumGridAdapter(
                loadTask.activity,
                loadTask.activity,
                albumIds
        );

        //Show images in this album in the grid view
        loadTask.activity.imagesGrid.setAdapter(customGridAdapter);
        // The image listener gets this same albumIds array, so grid positions map back to image
        // ids.
        loadTask.activity.imagesGrid.setOnItemClickListener(new AlbumImageClickListener(this, albumIds));

        //Show our grid view and hide our albums list when an album has been selected
        loadTask.activity.albumsGrid.setVisibility(View.GONE);
        loadTask.activity.imagesGrid.setVisibility(View.VISIBLE);
    }
}

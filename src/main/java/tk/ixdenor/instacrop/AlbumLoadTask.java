/*
 * Groups the device's external images into albums by bucket display name, counting the photos in
 * each bucket and keeping the path of the first photo seen, then shows the albums in the
 * activity's grid. As an AsyncTask it shows progress in onPreExecute, fills the activity's shared
 * albums list through queryAlbums in doInBackground, and in onPostExecute calls showAlbums, which
 * binds that list to an adapter and hides progress.
 */
package tk.ixdenor.instacrop;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;

class AlbumLoadTask extends AsyncTask<Void, Void, Void> {
    final AlbumsActivity activity;

    AlbumLoadTask(AlbumsActivity a) {
        activity = a;
    }

    protected Void queryAlbums(Void... params) {
        try {
            String[] projection = { MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA };

            // No selection or sort order is passed, so every image row is read in the provider's
            // default order, and the first row seen for a bucket decides the path stored for it.
            Cursor cursor = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, null);

            if (cursor.moveToFirst()) {
                int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                do {
                    String bucketName = cursor.getString(bucketColumn);
                    int bucketExists = -1;

                    // A bucket is known when an entry's name (its first string) equals it.
                    for (ArrayList<String> j : activity.albums) {
                        if (j.get(0).equals(bucketName)) {
                            // indexOf finds this same entry, because any earlier entry with an
                            // equal name would have matched first and stopped the loop there.
                            bucketExists = activity.albums.indexOf(j);
                            break;
                        }
                    }

                    // each album entry: name, photo count, first photo path, bucket id column
                    if (bucketExists == -1) {
                        ArrayList<String> tempList = new ArrayList<String>();
                        int photoLocationColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        int photoIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                        String photoLocation = cursor.getString(photoLocationColumn);

                        tempList.add(bucketName);
                        // A new bucket starts its count at "1". A bucket with three images ends at
                        // "3" after two passes through the else branch.
                        tempList.add("1");
                        tempList.add(photoLocation);
                        tempList.add(String.valueOf(photoIdColumn));

                        activity.albums.add(tempList);
                    } else {
                        ArrayList<String> tempList = activity.albums.get(bucketExists);
                        // The count is kept as text, so it is parsed, incremented and written back
                        // with set into the shared entry itself.
                        int photoCounter = Integer.parseInt(tempList.get(1));
                        photoCounter = photoCounter + 1;

                        tempList.set(1, String.valueOf(photoCounter));
                    }
                } while (cursor.moveToNext());
            }
        } catch (NullPointerException e) {
            // A null cursor or a missing albums list ends up here, and any entries added before
            // the failure are kept.
            e.printStackTrace();
        }

        return null;
    }

    protected void showAlbums(Void res) {
        // The adapter reads activity.albums, which queryAlbums has finished filling by the time
        // onPostExecute runs this method.
        activity.albumsGrid.setAdapter(new AlbumsAdapter(activity, activity, activity.albums));
        activity.albumsGrid.setOnItemClickListener(new AlbumItemClickListener(this));

        activity.hideProgress();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return queryAlbums(params);
    }

    @Override
    protected void onPostExecute(Void res) {
        showAlbums(res);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }
}

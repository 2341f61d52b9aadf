/*
 * Screen that finds its two grids, the selection strip and the count label, wires the Next button
 * to AlbumsNextClickListener, and starts AlbumLoadTask to fill the albums in the background. The
 * albums, selectedUris and selectedCount fields are package-visible shared state; nothing in this
 * class fills or reads them. getImageIds answers per-album id lookups, and showProgress and
 * hideProgress pair up around slow work, with onDestroy closing any dialog still open.
 */
package tk.ixdenor.instacrop;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Picks up to 9 pictures, album by album, for the collage or scrapbook editor named by the
 * "forWhat" extra.
 */
public class AlbumsActivity extends android.support.v7.app.AppCompatActivity {
    ArrayList<ArrayList<String>> albums = new ArrayList<ArrayList<String>>();
    ArrayList<String> selectedUris = new ArrayList<String>();
    int selectedCount = 0;
    int screenWidth, paddingUnit;
    GridView albumsGrid, imagesGrid;
    ViewGroup selectedImagesLayout;
    TextView selectedCountText;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albums);
        albumsGrid = (GridView) findViewById(R.id.albums_grid);
        imagesGrid = (GridView) findViewById(R.id.images_grid);
        selectedImagesLayout = (ViewGroup) findViewById(R.id.selected_layout);
        selectedCountText = (TextView) findViewById(R.id.selected_count);
        findViewById(R.id.next_btn).setOnClickListener(new AlbumsNextClickListener(this));
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        // The density is truncated to an int, so 2.75 gives a unit of 2 and 0.75 gives 0.
        paddingUnit = (int) getResources().getDisplayMetrics().density;
        new AlbumLoadTask(this).execute();
    }

    /**
     * MediaStore ids of the pictures in the named bucket.
     */
    int[] getImageIds(String bucketName) {
        // A managed cursor is tied to the activity lifecycle, so it is not closed here; a null
        // sort order leaves the provider's default order.
        Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{bucketName}, null);
        // The array is sized from the row count, so an unknown bucket name yields an empty array.
        int[] ids = new int[cursor.getCount()];
        // The cursor starts before the first row, so each moveToNext reads the next row until it
        // returns false.
        for (int i = 0; cursor.moveToNext(); i++) {
            // Column 0 is _ID, the only column in the projection.
            ids[i] = cursor.getInt(0);
        }
        return ids;
    }

    public void showProgress() {
        this.progressDialog = new ProgressDialog(this, R.style.progress_dialog);
        this.progressDialog.show();
        // Set after show(), because the dialog builds its own default layout when it is first
        // shown, which would replace a layout set earlier.
        this.progressDialog.setContentView(R.layout.progress_dialog);
    }

    public void hideProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            // Clearing the field makes a second call, or a call with no dialog shown, do nothing.
            this.progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        hideProgress();
        super.onDestroy();
    }
}

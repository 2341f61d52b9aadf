/*
 * Robolectric tests of the album picker. A SQLite-backed content provider under the "media"
 * authority serves picture rows, and add writes coloured pictures into it. The tests open the
 * picker from MainActivity's buttons, tap its grids, and check labels, drawn colours, the pick
 * count and the intent that Next starts. Thumbnails load in the background, so checks poll through
 * waitFor and settle. mediaStore resets the provider and the image cache before each test, and the
 * collage tests reuse it and the static helpers.
 */
package tk.ixdenor.instacrop;

import static android.graphics.Color.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tk.ixdenor.instacrop.TestSupport.*;

import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.view.*;
import android.widget.*;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.io.ByteArrayInputStream;
import java.nio.file.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** Albums of the device's pictures, up to 9 picks, Next into the collage or scrapbook editor. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsActivityTest {
    /** The device's media store (Robolectric has none): rows of pictures, queried as MediaStore.Images.Media. */
    public static class Store extends ContentProvider {
        /**
         * The database is in memory, created with each provider. The setup before each test
         * registers a new provider, so rows never outlive a test, while the static lastId does.
         */
        SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override public boolean onCreate() {
            // SQLite's loose typing lets the columns declared without a type hold the paths, names
            // and numbers that add puts in them.
            db.execSQL("CREATE TABLE i (_id INTEGER PRIMARY KEY, _data, bucket_id, bucket_display_name, orientation)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            boolean one = uri.getPathSegments().size() == 4;
            return db.query("i", columns, one ? "_id = ?" : where, one ? new String[]{uri.getLastPathSegment()} : args, null, null, order);
        }

        /** Ids go on across tests, so no picture's Uri names another test's (the image loader caches by Uri). */
        static long lastId;

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The id is set from the static counter instead of being left to SQLite. The returned
            // Uri appends the row id that insert reports, which for an INTEGER PRIMARY KEY is that
            // same id.
            values.put("_id", ++lastId);
            return ContentUris.withAppendedId(uri, db.insert("i", null, values));
        }

        /**
         * The remaining operations do nothing: they give no type and report zero rows deleted or
         * updated.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a 200 px picture (left | right colours), records it in the album turned by orientation, and returns its
     * content Uri, whose bytes the resolver serves (a provider's file descriptors fail on this JVM).
     */
    static Uri add(String album, String name, int left, int right, int orientation) throws Exception {
        String file = TestSupport.picture(name, 200, 200, left, right).getPath();
        ContentValues values = new ContentValues();
        values.put(Media.DATA, file);
        values.put(Media.BUCKET_DISPLAY_NAME, album);
        // The bucket id is derived from the album name, so pictures added under the same name
        // group together; the three "Camera" pictures share one bucket.
        values.put(Media.BUCKET_ID, album.hashCode());
        values.put(Media.ORIENTATION, orientation);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
        // The file is read once, and the supplier returns a new stream over those bytes on every
        // open, so the picture can be decoded any number of times.
        byte[] bytes = Files.readAllBytes(Paths.get(file));
        shadowOf(resolver).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    static Uri add(String album, String name, int color) throws Exception {
        // A picture in one colour, not turned.
        return add(album, name, color, color, 0);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static int middle(View view) { // what the view draws there
        // Draws the view off screen at its laid-out size, so the view must already have been
        // measured; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Thumbnails load in the background: waits until every shown one has drawn. */
    static void loaded(GridView grid, int id) {
        // Each poll calls settle first, so work queued on the main looper (such as a finished load
        // setting its drawable) runs. The final check keeps waiting while the grid has no children
        // at all.
        TestSupport.waitFor(() -> {
            settle();
            for (int i = 0; i < grid.getChildCount(); i++)
                if (((ImageView) grid.getChildAt(i).findViewById(id)).getDrawable() == null) return false;
            return grid.getChildCount() > 0;
        });
    }

    @Before
    public void mediaStore() {
        // Registers a new provider under "media", the authority of the MediaStore Uris the picker
        // queries.
        Robolectric.setupContentProvider(Store.class, "media");
        // Clears bitmaps decoded by an earlier test, so none is drawn from memory in place of a
        // real load.
        ImageLoader.getInstance().clearMemoryCache();
    }

    static AlbumsActivity openAlbums(int button, String forWhat) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        // The button must start AlbumsActivity with forWhat naming the editor. That same intent
        // then builds the picker, just as the launch would.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(forWhat, intent.getStringExtra("forWhat"));
        AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class, intent).setup().visible().get();
        // The picker opens on its album grid, so this waits for the album covers.
        loaded(albums.albumsGrid, R.id.grid_image);
        return albums;
    }

    static void tap(GridView grid, int position) {
        // getChildAt indexes the children on screen, so a position is only valid while it is
        // visible; the position also serves as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        settle();
    }

    @Test
    public void albumsThenPicksIntoTheCollage() throws Exception {
        add("Holidays in Portugal", "0.jpg", CYAN);
        Uri r = add("Camera", "1.jpg", RED), g = add("Camera", "2.jpg", GREEN), b = add("Camera", "3.jpg", BLUE);
        add("1", "4.jpg", YELLOW); // named like another album's count, still an album of its own
        AlbumsActivity albums = openAlbums(R.id.collage_btn, "collage");
        GridView grid = albums.albumsGrid;
        // Albums appear in insertion order with their picture counts, and the long name is
        // shortened with an ellipsis. Each cover is the album's first picture, so Camera shows
        // red.
        String[] labels = {"Holidays in...\n ( 1 )", "Camera\n ( 3 )", "1\n ( 1 )"};
        int[] covers = {CYAN, RED, YELLOW}, colors = {RED, GREEN, BLUE};
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i], text(grid.getChildAt(i).findViewById(R.id.grid_text)));
            View cover = grid.getChildAt(i).findViewById(R.id.grid_image);
            int color = covers[i];
            // color is copied out of the array because the lambda cannot capture the changing i.
            TestSupport.waitFor(() -> near(middle(cover), color));
        }
        tap(grid, 1);
        // Tapping an album swaps the album grid for that album's pictures.
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, albums.imagesGrid.getVisibility());
        loaded(albums.imagesGrid, R.id.image);
        assertEquals(3, albums.imagesGrid.getChildCount());
        for (int i = 0; i < 3; i++) {
            View cell = albums.imagesGrid.getChildAt(i);
            int color = colors[i];
            TestSupport.waitFor(() -> near(middle(cell), color));
            tap(albums.imagesGrid, i);
        }
        // Three picks are counted against the limit of nine.
        assertEquals("3 / 9", text(albums.selectedCountText));
        albums.findViewById(R.id.next_btn).performClick();
        Intent next = shadowOf(albums).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        // The Uris are passed on as strings in pick order.
        assertEquals(Arrays.asList(r.toString(), g.toString(), b.toString()), next.getStringArrayListExtra("uris_list"));
        // The picker finishes once it has handed over.
        assertTrue(albums.isFinishing());
        // The collage of three: a cell each and the six layouts of three
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, next).setup().visible().get();
        // The editor builds its cells in the background, and navViews fills once they exist.
        TestSupport.waitFor(() -> collage.navViews.size() > 0);
        assertEquals(3, collage.navViews.size());
        assertEquals(6, collage.patternsLayout.getChildCount());
    }

    @Test
    public void picksUpToNineRemovesOneAndNextNeedsTwoForTheScrapbook() throws Exception {
        // One album of three pictures. Later taps cycle through them, so repeated picks go red,
        // green, blue.
        Uri[] uris = {add("Camera", "a.jpg", RED), add("Camera", "b.jpg", GREEN), add("Camera", "c.jpg", BLUE)};
        AlbumsActivity albums = openAlbums(R.id.scrap_btn, "scrapbook");
        tap(albums.albumsGrid, 0);
        loaded(albums.imagesGrid, R.id.image);
        String less = albums.getString(R.string.collage_less_images_alert);
        View next = albums.findViewById(R.id.next_btn);
        // With no pick, Next only shows the too-few toast. A single pick is still too few for the
        // scrapbook, so no activity starts.
        next.performClick();
        assertEquals(less, ShadowToast.getTextOfLatestToast());
        tap(albums.imagesGrid, 0);
        assertEquals("1 / 9", text(albums.selectedCountText));
        // Resetting the toast record lets the next check see a new toast and not the earlier one.
        ShadowToast.reset();
        next.performClick();
        assertEquals(less, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(albums).getNextStartedActivity());

        for (int i = 1; i < 10; i++) { // a pick copies its thumbnail as shown, so each tap waits for the drawn grid
            loaded(albums.imagesGrid, R.id.image);
            // Taps positions 1, 2, 0, 1, 2, 0, 1, 2, 0. With the first pick, the first eight of
            // these make nine picks; the ninth tap is the tenth pick overall and is refused.
            tap(albums.imagesGrid, i % 3);
        }
        assertEquals(albums.getString(R.string.collage_total_images_alert), ShadowToast.getTextOfLatestToast());
        assertEquals("9 / 9", text(albums.selectedCountText));
        ViewGroup strip = albums.selectedImagesLayout;
        assertEquals(9, strip.getChildCount());
        for (int i = 0; i < 3; i++) { // the picks' pictures load in the background
            // Each strip entry is a group: its first child shows the picture and its second is the
            // remove control.
            View pick = ((ViewGroup) strip.getChildAt(i)).getChildAt(0);
            int color = new int[]{RED, GREEN, BLUE}[i];
            TestSupport.waitFor(() -> near(middle(pick), color));
        }

        ((ViewGroup) strip.getChildAt(1)).getChildAt(1).performClick(); // the x on the green pick
        // Removing hides the entry and keeps it in the strip, so the strip still has nine
        // children.
        assertEquals(View.GONE, strip.getChildAt(1).getVisibility());
        assertEquals("8 / 9", text(albums.selectedCountText));
        next.performClick();
        Intent scrap = shadowOf(albums).getNextStartedActivity();
        assertEquals(ScrapActivity.class.getName(), scrap.getComponent().getClassName());
        ArrayList<String> expected = new ArrayList<>();
        // The expected list is picks 0 to 8, cycling red, green, blue, minus the removed second
        // pick.
        for (int i = 0; i < 9; i++) if (i != 1) expected.add(uris[i % 3].toString());
        assertEquals(expected, scrap.getStringArrayListExtra("uris_list"));
    }
}

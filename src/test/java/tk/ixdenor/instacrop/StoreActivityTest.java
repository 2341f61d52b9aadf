/*
 * Runs StoreActivity and the editors that open it against the stub server from
 * TestSupport.server(), which the JVM's proxies point at. store() builds the activity and idles
 * until the grid has its adapter and click listener. Tapping a pack must download and install it,
 * and the store then finishes with RESULT_OK. buy() ties this to an editor: it clicks the editor's
 * store button, checks the started intent's type and request code, runs that intent as a store and
 * feeds the result back with receiveResult. Most checks are by colour: shows() draws a view into a
 * bitmap and looks for a pixel near a given colour, so the tests see pack pictures actually on
 * screen.
 */
package tk.ixdenor.instacrop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tk.ixdenor.instacrop.TestSupport.settle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    /**
     * Colours looked for after a pack is applied; shows() compares only their red, green and blue.
     */
    private static final int RED = 0xfff44336, BLUE = 0xff2196f3, YELLOW = 0xfffff59d;

    /** True when the view, drawn as the screen shows it, has a pixel of about that colour. */
    private static boolean shows(View v, int color) {
        // Math.max(1, ...) keeps createBitmap from throwing on a view not yet laid out, which is
        // drawn as a 1 x 1 bitmap.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int p : px)
            if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color)) + Math.abs(Color.blue(p) - Color.blue(color)) < 24) return true;
        return false;
    }

    /** Runs the store as the intent starts it, until its grid holds the catalogue and answers taps. */
    private static StoreActivity store(Intent intent) {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().visible().get();
        GridView grid = store.findViewById(R.id.store_grid);
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getOnItemClickListener() != null);
        // One more second on the looper clock lets cell images and layout finish before the caller
        // inspects cells.
        settle();
        return store;
    }

    private static StoreActivity store(String type) {
        // An explicit component plus the store_type extra, the same two things buy() checks on an
        // editor's intent.
        return store(new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("store_type", type));
    }

    private static GridView grid(Activity store) {
        return store.findViewById(R.id.store_grid);
    }

    /** Taps the store's first pack and waits until the store closes. */
    private static void tapFirst(StoreActivity store) {
        // No view is passed, with position and id 0; the test then waits because the store closes
        // only after its download and install.
        grid(store).performItemClick(null, 0, 0);
        TestSupport.waitFor(store::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
    }

    /** Taps the editor's store button, runs the store it starts, taps the first pack and hands the store's result back. */
    private static String buy(Activity editor, int button, String type, int request) {
        editor.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StoreActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(type, started.intent.getStringExtra("store_type"));
        // The request code is checked too, since the editor is handed the result under that code.
        assertEquals(request, started.requestCode);
        StoreActivity store = store(started.intent);
        tapFirst(store);
        // The store and editor are built separately, so the store's result intent is delivered to
        // the editor by hand.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(store).getResultIntent());
        settle();
        return shadowOf(store).getResultIntent().getStringExtra("result");
    }

    /** The new sticker pack button leads the row; it lists the pack, whose item then goes onto the picture. */
    private static void stickerPackApplies(Activity editor) {
        View pack = ((ViewGroup) editor.findViewById(R.id.stickers_btns_layout)).getChildAt(0);
        // Child 0 must be the new pack, shown by its cover colour.
        assertTrue(shows(pack, RED));
        pack.performClick();
        GridView grid = editor.findViewById(R.id.stickers_grid);
        // Waits for the three items of the installed shapes pack to be listed.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // The grid position is taken as 1.png's index in the folder's File.list() order; a missing
        // file gives -1.
        int i = Arrays.asList(new File(editor.getFilesDir(), "shapes").list()).indexOf("1.png");
        View root = editor.findViewById(R.id.root);
        // The picture's right half is Color.BLUE, 195 away from BLUE under shows() (33 + 150 +
        // 12), so this colour can only come from the sticker.
        assertFalse(shows(root, BLUE));
        grid.performItemClick(null, i, i);
        settle();
        assertTrue(shows(root, BLUE));
    }

    /** The new background pack button follows the two fixed ones; it lists the pack, whose picture then fills the back. */
    private static void backgroundPackApplies(Activity editor) {
        // Index 2, after the two fixed buttons.
        View pack = ((ViewGroup) editor.findViewById(R.id.backgrounds_pack_layout)).getChildAt(2);
        assertTrue(shows(pack, 0xff009788));
        pack.performClick();
        ViewGroup in = editor.findViewById(R.id.backgrounds_in_layout);
        TestSupport.waitFor(() -> in.getChildCount() == 2);
        List<String> files = new ArrayList<>(Arrays.asList(new File(editor.getFilesDir(), "plains").list()));
        // plains.jpg is dropped so the remaining names line up with the two buttons in the layout.
        files.remove("plains.jpg");
        View root = editor.findViewById(R.id.root);
        assertFalse(shows(root, YELLOW));
        in.getChildAt(files.indexOf("1.png")).performClick();
        // Waited for, since the background picture is applied after the click returns.
        TestSupport.waitFor(() -> shows(root, YELLOW));
    }

    /** Starts the editor on the picture(s) and waits until it shows them (their left halves are red). */
    private static <T extends Activity> T open(Class<T> editor, Intent intent) {
        // setClass also changes the caller's intent, which is fine as each one is built for a
        // single editor.
        T a = Robolectric.buildActivity(editor, intent.setClass(RuntimeEnvironment.getApplication(), editor)).setup().visible().get();
        // The pictures' left halves are red, so red in the root means they are shown.
        TestSupport.waitFor(() -> shows(a.findViewById(R.id.root), Color.RED));
        settle();
        return a;
    }

    private static Intent photos() throws Exception {
        ArrayList<String> uris = new ArrayList<>(Arrays.asList(TestSupport.picture("a.jpg").toString(), TestSupport.picture("b.jpg").toString()));
        return new Intent().putStringArrayListExtra("uris_list", uris);
    }

    /** A frame-like pack (pips, frames, borders) is put over the picture at once and its thumbnail joins the list. */
    private static void framePackApplies(Activity editor, int button, String type, int request, int list, int color) {
        View root = editor.findViewById(R.id.root), thumbs = editor.findViewById(list);
        // Neither the picture nor the thumbnail list may show the colour before buying, so the
        // later waits prove the pack put it there.
        assertFalse(shows(root, color) || shows(thumbs, color));
        buy(editor, button, type, request);
        TestSupport.waitFor(() -> shows(root, color));
        TestSupport.waitFor(() -> shows(thumbs, color));
    }

    /** The cell at position i: its picture shows the colour, its label reads text (null: no label shown). */
    private static void cell(StoreActivity store, int i, int color, String text, int textColor) {
        View cell = grid(store).getChildAt(i);
        // Waited for, since the cell picture arrives after the grid is filled.
        TestSupport.waitFor(() -> shows(cell.findViewById(R.id.item_store), color));
        TextView label = cell.findViewById(R.id.item_type_txt);
        // A null text means the label must be GONE, and its colour is then not checked.
        assertEquals(text == null ? View.GONE : View.VISIBLE, label.getVisibility());
        if (text != null) assertEquals(text, label.getText().toString());
        if (text != null) assertEquals(textColor, label.getCurrentTextColor());
    }

    @Test
    public void catalogueOfEachTypeShowsCoversOrThumbsAndLabels() throws Exception {
        TestSupport.server();
        StoreActivity stickers = store("stickers");
        assertEquals(2, grid(stickers).getCount());
        // Stickers and backgrounds list in one column; the frame-like types below use three.
        assertEquals(1, grid(stickers).getNumColumns());
        cell(stickers, 0, RED, "Free", 0xff001db1);
        cell(stickers, 1, 0xffff9800, "Watch video", 0xffb66100);
        cell(store("backgrounds"), 0, 0xff009688, "Free", 0xff001db1);
        int[] thumbs = {0xffe040fb, 0xff8bc34a, 0xff795548};
        String[] types = {"pips", "frames", "borders"};
        for (int t = 0; t < 3; t++) {
            StoreActivity store = store(types[t]);
            assertEquals(1, grid(store).getCount());
            assertEquals(3, grid(store).getNumColumns());
            cell(store, 0, thumbs[t], null, 0);
        }
    }

    @Test
    public void ownedPacksAreLeftOut() throws Exception {
        TestSupport.server();
        tapFirst(store("stickers"));
        StoreActivity stickers = store("stickers");
        // After buying the first sticker pack, only the second remains, now at position 0.
        assertEquals(1, grid(stickers).getCount());
        cell(stickers, 0, 0xffff9800, "Watch video", 0xffb66100);
        // A pip pack is recorded as its conf.json, which the catalogue is checked against all the same.
        tapFirst(store("pips"));
        // The only pip pack is owned, so the grid is empty.
        assertEquals(0, grid(store("pips")).getCount());
    }

    @Test
    public void failedDownloadToastsAndUpCancels() throws Exception {
        TestSupport.server();
        StoreActivity store = store("backgrounds");
        HttpServer lost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Answers every request with 404 and no body (length -1).
        lost.createContext("/", ex -> { ex.sendResponseHeaders(404, -1); ex.close(); });
        lost.start();
        String port = System.getProperty("http.proxyPort");
        // The catalogue is already loaded, so only the pack download goes to this server; the old
        // port is set because server() ran above.
        System.setProperty("http.proxyPort", String.valueOf(lost.getAddress().getPort()));
        try {
            grid(store).performItemClick(null, 0, 0);
            TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        } finally {
            // Restored in finally so later tests reach the stub even when the wait times out.
            System.setProperty("http.proxyPort", port);
            lost.stop(0);
        }
        assertEquals(store.getString(R.string.cant_load_store), ShadowToast.getTextOfLatestToast());
        assertFalse(store.isFinishing());
        // A failed download must leave the store open, record no installed pack and make no
        // folder.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(store).contains("backgrounds_store_in"));
        assertFalse(new File(store.getFilesDir(), "plains").exists());
        // Up must close the store as cancelled.
        shadowOf(store).clickMenuItem(android.R.id.home);
        assertTrue(store.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(store).getResultCode());
    }

    @Test
    public void dashStorePacks() throws Exception {
        TestSupport.server();
        DashActivity dash = open(DashActivity.class, new Intent().putExtra("image_uri", TestSupport.picture("dash.jpg")));
        // The store's result extra must reach the editor as this string.
        assertEquals("101", buy(dash, R.id.stickers_store_btn, "stickers", 136));
        stickerPackApplies(dash);
        assertEquals("201", buy(dash, R.id.backgrounds_store_btn, "backgrounds", 137));
        backgroundPackApplies(dash);
    }

    @Test
    public void collageStorePacks() throws Exception {
        TestSupport.server();
        CollageActivity collage = open(CollageActivity.class, photos());
        buy(collage, R.id.stickers_store_btn, "stickers", 136);
        stickerPackApplies(collage);
        buy(collage, R.id.backgrounds_store_btn, "backgrounds", 137);
        backgroundPackApplies(collage);
    }

    @Test
    public void scrapStorePacks() throws Exception {
        TestSupport.server();
        ScrapActivity scrap = open(ScrapActivity.class, photos());
        buy(scrap, R.id.stickers_store_btn, "stickers", 136);
        stickerPackApplies(scrap);
        buy(scrap, R.id.backgrounds_store_btn, "backgrounds", 137);
        backgroundPackApplies(scrap);
        // The scrap editor's frames button opens the "borders" store with request 138.
        framePackApplies(scrap, R.id.frames_store_btn, "borders", 138, R.id.frames_layout, 0xff795548);
    }

    @Test
    public void pipStorePacks() throws Exception {
        TestSupport.server();
        PipActivity pip = open(PipActivity.class, new Intent().putExtra("image_uri", TestSupport.picture("pip.jpg")));
        // The request code is the editor's own constant, checked against what the store button
        // starts.
        framePackApplies(pip, R.id.pip_store_btn, "pips", PipActivity.requestPipStore, R.id.pip_layout, 0xffe040fb);
        buy(pip, R.id.stickers_store_btn, "stickers", 136);
        stickerPackApplies(pip);
    }

    @Test
    public void frameStorePacks() throws Exception {
        TestSupport.server();
        FrameActivity frame = open(FrameActivity.class, new Intent().putExtra("image_uri", TestSupport.picture("frame.jpg")));
        framePackApplies(frame, R.id.frames_store_btn, "frames", FrameActivity.requestFramesStore, R.id.frames_layout, 0xff8bc34a);
        buy(frame, R.id.stickers_store_btn, "stickers", 136);
        stickerPackApplies(frame);
    }
}

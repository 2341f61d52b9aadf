/*
 * Robolectric tests drive ScrapActivity the way a user would, checking photo items, gallery
 * import, cropping, filters, borders, backgrounds, text, stickers, saving and sharing, back
 * handling, and broken pack data. Every test starts with open(), which writes two four-colour
 * JPEGs, starts the activity with their uris and waits until both have become items. Input goes
 * through touch, tap, drag and click, each followed by settle(). Results are read as pixels from
 * screen(), a fresh render of root, and compared with assertColor's per-channel tolerance, because
 * JPEG compression shifts colours. A simulated status bar is turned on before each test and off
 * after it.
 */
package tk.ixdenor.instacrop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import static android.view.MotionEvent.*;
import static tk.ixdenor.instacrop.TestSupport.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;
import com.afollestad.materialdialogs.MaterialDialog;
import java.io.*;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The scrapbook editor, run on ScrapActivity opened as the albums screen's Next opens it. */
@RunWith(RobolectricTestRunner.class)
public class ScrapActivityTest {
    /**
     * Quarter colours for quad(). They lie far apart per channel, so the tolerance of 40 in
     * assertColor can tell them apart: TL (C0,30,30) and TR (30,30,C0) differ by 0x90 = 144 in
     * both red and blue.
     */
    static final int TL = 0xFFC03030, TR = 0xFF3030C0, BL = 0xFF30C030, BR = 0xFFC0C030;
    /**
     * Set by open(); every test reads views and lists through it.
     */
    ScrapActivity a;
    /**
     * Set by open(). uriA is a 400x300 landscape picture and becomes item 0; uriB is 300x400
     * portrait and becomes item 1, in the order they go into "uris_list".
     */
    Uri uriA, uriB;

    /** The app maps window touches to the canvas below a status bar, as on a device: give the simulated screen one. */
    @Before
    public void statusBar() throws Exception {
        TestSupport.statusBar(true);
    }

    @After
    public void noStatusBar() throws Exception {
        // Turned off after every test so that the next test does not inherit the simulated bar.
        TestSupport.statusBar(false);
    }

    void open() throws Exception {
        // Both pictures must exist on disk before the activity starts, since it loads them from
        // these uris as soon as it is set up.
        uriA = quad("a.jpg", 400, 300);
        uriB = quad("b.jpg", 300, 400);
        ArrayList<String> uris = new ArrayList<>();
        uris.add(uriA.toString());
        uris.add(uriB.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScrapActivity.class).putStringArrayListExtra("uris_list", uris);
        a = Robolectric.buildActivity(ScrapActivity.class, intent).setup().visible().get();
        // The pictures become items only after the activity is visible, so the test waits on the
        // item count rather than assuming setup() finished them.
        waitFor(() -> a.stickers.size() == 2);
        settle();
    }

    /** A JPEG in four coloured quarters (TL, TR, BL, BR). */
    static Uri quad(String name, int w, int h) throws Exception {
        // Each picture is split into four quarters. For i, the column is i % 2 and the row is i /
        // 2. For example, i = 3 on 400x300 fills (200,150)-(400,300) with BR. Because of the
        // integer arithmetic, an odd size leaves the two halves one pixel apart in width.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        int[] colors = {TL, TR, BL, BR};
        for (int i = 0; i < 4; i++) {
            p.setColor(colors[i]);
            c.drawRect(i % 2 * w / 2, i / 2 * h / 2, (i % 2 + 1) * w / 2, (i / 2 + 1) * h / 2, p);
        }
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved at quality 95, so decoded colours come back close to, but not exactly at, the
            // drawn values. This is why assertColor allows a tolerance.
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Compares alpha, red, green and blue one byte at a time, with shifts 0, 8, 16 and 24. Each
     * must differ by less than 40. For example, 0xFFC03030 against 0xFFB83A2A passes, while any
     * single channel off by 40 or more fails.
     */
    static void assertColor(int expected, int actual) {
        for (int s = 0; s < 32; s += 8)
            assertTrue(String.format("%08X vs %08X", expected, actual), Math.abs((expected >>> s & 255) - (actual >>> s & 255)) < 40);
    }

    void click(int id) {
        // Settles after the click so that the layout and visibility changes it starts can be seen
        // by the asserts that follow.
        a.findViewById(id).performClick();
        settle();
    }

    boolean shown(int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Touches the window over the canvas point(s) (x, y pairs in canvas pixels). */
    void touch(int action, float... xy) {
        // Coordinates at even indices get root's window x added and those at odd indices get its
        // y, so several pointers can be passed as x,y pairs. For example, if root sits at (0,24),
        // canvas (160,160) is sent as (160,184). The event goes through the activity, so its own
        // mapping from window to canvas is what gets exercised.
        int[] loc = new int[2];
        a.root.getLocationInWindow(loc);
        float[] at = xy.clone();
        for (int i = 0; i < at.length; i++) at[i] += loc[i % 2];
        a.dispatchTouchEvent(TestSupport.touch(action, at));
        settle();
    }

    void tap(float x, float y) {
        touch(ACTION_DOWN, x, y);
        touch(ACTION_UP, x, y);
    }

    void drag(float x0, float y0, float x1, float y1) {
        touch(ACTION_DOWN, x0, y0);
        // A single MOVE event, so the item jumps straight to the end point with no steps in
        // between.
        touch(ACTION_MOVE, x1, y1);
        touch(ACTION_UP, x1, y1);
    }

    /** Where the item draws the point (fx, fy) of its picture, in canvas pixels. */
    static float[] at(CollageItem item, float fx, float fy) {
        // Fractions of the bitmap's size, mapped through the item's matrix. For example, (.25,.25)
        // on the 300x400 picture is bitmap point (75,100) before mapping. The corner (0,0) is used
        // as the delete handle and (1,1) as the resize handle.
        float[] p = {fx * item.bitmap.getWidth(), fy * item.bitmap.getHeight()};
        item.matrix.mapPoints(p);
        return p;
    }

    /** The canvas pixel the user sees at the point (fx, fy) of the item's picture. */
    int seen(CollageItem item, float fx, float fy) {
        // Renders the whole screen on every call and drops the fraction of the mapped point.
        float[] p = at(item, fx, fy);
        return screen().getPixel((int) p[0], (int) p[1]);
    }

    Bitmap screen() {
        // Sized to root and drawn from root alone, so pixel coordinates match canvas coordinates.
        Bitmap b = Bitmap.createBitmap(a.root.getWidth(), a.root.getHeight(), Bitmap.Config.ARGB_8888);
        a.root.draw(new Canvas(b));
        return b;
    }

    /**
     * The items sit above whatever child root holds at index 0. Mapping the unit vector (1,0)
     * through a matrix gives a non-zero y only when that item is rotated, so at least one of the
     * two must be tilted.
     */
    @Test
    public void photosAreTiltedItemsToMoveFlipOrderAndDelete() throws Exception {
        open();
        ItemView p0 = a.stickers.get(0), p1 = a.stickers.get(1);
        assertTrue(a.root.indexOfChild(p0) > 0 && a.root.indexOfChild(p1) > a.root.indexOfChild(p0));
        float[] v0 = {1, 0}, v1 = {1, 0};
        p0.matrix.mapVectors(v0);
        p1.matrix.mapVectors(v1);
        assertTrue("tilted", Math.abs(v0[1]) > 1e-3 || Math.abs(v1[1]) > 1e-3);

        // The tap lands on p1, the later and topmost item, and the flips then act on it. After a
        // horizontal flip, the point at the picture's quarter (.25,.25) shows TR. After the
        // vertical flip as well, the picture is turned by 180 degrees and the same point shows BR.
        tap(160, 160);
        assertTrue(shown(R.id.scrap_layout));
        assertColor(TL, seen(p1, .25f, .25f));
        click(R.id.flip_h_btn);
        assertColor(TR, seen(p1, .25f, .25f));
        click(R.id.flip_v_btn);
        assertColor(BR, seen(p1, .25f, .25f));

        RectF before = p1.getContentRect();
        // Dragging by (+120,+10) must move the content rectangle by the same amount, within a
        // pixel.
        drag(160, 160, 280, 170);
        assertEquals(before.left + 120, p1.getContentRect().left, 1);
        assertEquals(before.top + 10, p1.getContentRect().top, 1);

        RectF r0 = p0.getContentRect();
        // Now that p1 has moved 120 right, a point halfway between the two left edges, at p0's
        // centre height, selects p0. Raising p0 changes the overlap and so the picture. Lowering
        // it puts it back at index 1, and the render then matches the earlier one exactly.
        tap((r0.left + p1.getContentRect().left) / 2, r0.centerY());
        Bitmap under = screen();
        click(R.id.drop_up_btn);
        assertTrue(a.root.indexOfChild(p0) > a.root.indexOfChild(p1));
        assertFalse(under.sameAs(screen()));
        click(R.id.drop_down_btn);
        assertEquals(1, a.root.indexOfChild(p0));
        assertTrue(under.sameAs(screen()));

        float[] delete = at(p1, 0, 0);
        // A DOWN event on the corner is enough to delete, with no UP needed. imageUris shrinks
        // together with the items, leaving uriA as its only entry.
        touch(ACTION_DOWN, delete[0], delete[1]);
        assertEquals(-1, a.root.indexOfChild(p1));
        assertEquals(1, a.stickers.size());
        assertEquals(uriA.toString(), a.imageUris.get(0));
    }

    /**
     * The gallery result is appended as the third item while frameImg stays the last, topmost
     * child of root. A uri with no readable file shows the cant_get_image toast and adds no item.
     */
    @Test
    public void addImageFromTheGallery() throws Exception {
        open();
        click(R.id.add_image_btn);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri uriC = quad("c.jpg", 200, 200);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uriC));
        settle();
        assertEquals(3, a.stickers.size());
        assertEquals(uriC.toString(), a.imageUris.get(2));
        assertSame(a.findViewById(R.id.frameImg), a.root.getChildAt(a.root.getChildCount() - 1));
        assertColor(BR, seen(a.stickers.get(2), .75f, .75f));

        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/none.jpg"))));
        assertEquals(a.getString(R.string.cant_get_image), ShadowToast.getTextOfLatestToast());
        assertEquals(3, a.stickers.size());
    }

    /**
     * The selected item, p1, sends uriB to a real CropActivity, whose square result is sent back.
     * The new picture must be square and no longer tilted, its uri must replace entry 1 in
     * imageUris, and its corner at (.1,.1) must still lie in the TL quarter.
     */
    @Test
    public void cropTheSelectedPhoto() throws Exception {
        open();
        tap(160, 160);
        click(R.id.image_crop_btn);
        IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(uriB, request.intent.getParcelableExtra("image_uri"));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, request.intent).setup().visible().get();
        crop.findViewById(R.id.crop_square_btn).performClick();
        crop.findViewById(R.id.crop_done_btn).performClick();
        assertTrue(crop.isFinishing());
        shadowOf(a).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        settle();
        ItemView p1 = a.stickers.get(1);
        assertEquals(2, a.stickers.size());
        RectF r = p1.getContentRect();
        assertEquals("square, upright", r.width(), r.height(), 2);
        assertEquals(shadowOf(crop).getResultIntent().getParcelableExtra("result").toString(), a.imageUris.get(1));
        assertColor(TL, seen(p1, .1f, .1f));
    }

    /**
     * Clicking the third effect changes both items' pixels, so every photo is filtered. Clicking
     * it again gives a new bitmap with the same pixel as after the first click, which shows that
     * the filter starts from the unfiltered picture each time.
     */
    @Test
    public void filterEveryPhotoFromItsPicture() throws Exception {
        open();
        click(R.id.filters_btn);
        ViewGroup effects = a.findViewById(R.id.effects_layout);
        waitFor(() -> effects.getChildCount() == 3);
        settle();
        assertTrue(shown(R.id.effects_nav));
        int[] before = {a.stickers.get(0).bitmap.getPixel(5, 5), a.stickers.get(1).bitmap.getPixel(5, 5)};
        effects.getChildAt(2).performClick();
        waitFor(() -> a.stickers.get(1).bitmap.getPixel(5, 5) != before[1]);
        assertNotEquals(before[0], a.stickers.get(0).bitmap.getPixel(5, 5));
        int once = a.stickers.get(0).bitmap.getPixel(5, 5);
        Bitmap shown = a.stickers.get(0).bitmap;
        effects.getChildAt(2).performClick();
        waitFor(() -> a.stickers.get(0).bitmap != shown);
        assertEquals("filters do not stack", once, a.stickers.get(0).bitmap.getPixel(5, 5));
    }

    /**
     * Before a border is chosen, the corner pixel is the black canvas. Afterwards it must match
     * pixel (1,1) of the border asset.
     */
    @Test
    public void builtInBorder() throws Exception {
        open();
        click(R.id.frames_btn);
        ViewGroup frames = a.findViewById(R.id.frames_layout);
        waitFor(() -> frames.getChildCount() == 1);
        settle();
        assertTrue(shown(R.id.frames_nav));
        assertColor(Color.BLACK, screen().getPixel(2, 2));
        frames.getChildAt(0).performClick();
        Bitmap border = BitmapFactory.decodeStream(a.getAssets().open("borders/1.png"));
        assertColor(border.getPixel(1, 1), screen().getPixel(2, 2));
    }

    /**
     * The dots button replaces the pack list with that pack's one tile. After the tile is chosen,
     * two points are checked against the tile's own pixels. Back returns to the pack list. Remove
     * gives white, and the colour picker's red then fills the canvas.
     */
    @Test
    public void backgroundPackColourAndRemove() throws Exception {
        open();
        click(R.id.background_btn);
        assertTrue(shown(R.id.backgrounds_nav) && shown(R.id.backgrounds_pack_nav));
        click(R.id.backgrounds_dots_btn);
        ViewGroup in = a.findViewById(R.id.backgrounds_in_layout);
        waitFor(() -> in.getChildCount() == 1);
        settle();
        assertTrue(shown(R.id.backgrounds_in_nav) && !shown(R.id.backgrounds_pack_nav));
        in.getChildAt(0).performClick();
        Bitmap tile = BitmapFactory.decodeStream(a.getAssets().open("backgrounds/dots/1.png"));
        waitFor(() -> screen().getPixel(2, 2) != Color.BLACK);
        assertColor(tile.getPixel(2, 2), screen().getPixel(2, 2));
        assertColor(tile.getPixel(2, 6), screen().getPixel(2, 70));
        click(R.id.backgrounds_back_btn);
        assertTrue(shown(R.id.backgrounds_pack_nav) && !shown(R.id.backgrounds_in_nav));

        click(R.id.backgrounds_remove_btn);
        assertColor(Color.WHITE, screen().getPixel(2, 2));
        click(R.id.backgrounds_color_btn);
        pickRed();
        assertColor(Color.RED, screen().getPixel(2, 2));
    }

    /**
     * The new label is root's last child. Re-opening the text dialog shows the current text. Plus
     * and minus change the size by 3 px each. A font choice swaps the typeface.
     */
    @Test
    public void textAddEditStyleMoveAndRemove() throws Exception {
        open();
        click(R.id.text_btn);
        type("Hi");
        TextView label = (TextView) a.root.getChildAt(a.root.getChildCount() - 1);
        assertEquals("Hi", label.getText().toString());
        assertTrue(shown(R.id.text_nav));
        click(R.id.text_type_btn);
        assertEquals("Hi", ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().getText().toString());
        type("Yo");
        assertEquals("Yo", label.getText().toString());
        click(R.id.text_color_btn);
        pickRed();
        assertColor(Color.RED, label.getCurrentTextColor());
        click(R.id.text_fill_btn);
        pickRed();
        assertColor(Color.RED, ((android.graphics.drawable.ColorDrawable) label.getBackground()).getColor());
        float size = label.getTextSize();
        click(R.id.text_plus_btn);
        assertEquals(size + 3, label.getTextSize(), .01);
        click(R.id.text_minus_btn);
        assertEquals(size, label.getTextSize(), .01);
        click(R.id.text_font_btn);
        ViewGroup fonts = a.findViewById(R.id.fonts_layout);
        waitFor(() -> fonts.getChildCount() == 1);
        Typeface plain = label.getTypeface();
        fonts.getChildAt(0).performClick();
        waitFor(() -> label.getTypeface() != plain);

        // The x value takes the label's left edge to be at 0, while y uses its real top. The drag
        // then shows up as a translation of (40,30).
        float x = label.getWidth() / 2f, y = label.getTop() + label.getHeight() / 2f;
        drag(x, y, x + 40, y + 30);
        assertEquals(40, label.getTranslationX(), 1);
        assertEquals(30, label.getTranslationY(), 1);
        x += 40;
        y += 30;
        // Two pointers 10 px apart horizontally, (x-5) and (x+5), move to a vertical pair 20 px
        // apart, (y-10) and (y+10). The distance doubles, so the scale is 2, and the direction
        // turns from horizontal to vertical, so the rotation is 90 degrees in either sense. The
        // pointer index 1 is packed into the action bits with ACTION_POINTER_INDEX_SHIFT.
        touch(ACTION_DOWN, x - 5, y);
        touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, x - 5, y, x + 5, y);
        touch(ACTION_MOVE, x, y - 10, x, y + 10);
        touch(ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, x, y - 10, x, y + 10);
        touch(ACTION_UP, x, y - 10);
        assertEquals(2, label.getScaleX(), .05);
        assertEquals(90, Math.abs(label.getRotation()), 1);

        // Removal hides the label as GONE rather than taking it out of root, and closes the text
        // panel.
        click(R.id.text_remove_btn);
        assertEquals(View.GONE, label.getVisibility());
        assertFalse(shown(R.id.text_nav));
    }

    /**
     * A sticker is added to watermarks, not to stickers, so the photo count stays at 2, and
     * choosing it closes the panel.
     */
    @Test
    public void stickerAddMoveResizeDelete() throws Exception {
        open();
        click(R.id.stickers_btn);
        GridView grid = a.findViewById(R.id.stickers_grid);
        waitFor(() -> grid.getAdapter() != null);
        assertTrue(shown(R.id.stickers_nav));
        click(R.id.smiley_emoji_btn);
        waitFor(() -> ((StickerAdapter) grid.getAdapter()).folder.equals("emoji/smiley"));
        grid.performItemClick(null, 0, 0);
        settle();
        assertFalse(shown(R.id.stickers_nav));
        assertEquals(2, a.stickers.size());
        CollageItem sticker = a.watermarks.get(0);
        Bitmap smiley = BitmapFactory.decodeStream(a.getAssets().open("stickers/emoji/smiley/1.png"));
        assertColor(smiley.getPixel(24, 24), seen(sticker, .5f, .5f));

        RectF r = sticker.getContentRect();
        drag(r.centerX(), r.centerY(), r.centerX() - 60, r.centerY() - 50);
        assertEquals(r.left - 60, sticker.getContentRect().left, 1);
        float[] handle = at(sticker, 1, 1), centre = at(sticker, .5f, .5f);
        // The handle is dragged to its mirror image through the centre: handle + (handle -
        // centre). This doubles its distance from the centre, so the width doubles.
        drag(handle[0], handle[1], 2 * handle[0] - centre[0], 2 * handle[1] - centre[1]);
        assertEquals(2 * r.width(), sticker.getContentRect().width(), 2);

        float[] delete = at(sticker, 0, 0);
        // As with photos, a DOWN on the sticker's corner deletes it and empties watermarks.
        touch(ACTION_DOWN, delete[0], delete[1]);
        assertEquals(-1, a.root.indexOfChild(sticker));
        assertTrue(a.watermarks.isEmpty());
    }

    @Test
    public void saveAndShares() throws Exception {
        open();
        // The save toast's text is read as the saved file's path. Canvas points are scaled by
        // 1080/320 to find the same spot in the 1080-pixel output; for example, (100,100) becomes
        // (337,337).
        shadowOf(a).clickMenuItem(R.id.save_image_btn);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(ShadowToast.getTextOfLatestToast()));
        assertEquals(1080, saved.getWidth());
        assertEquals(1080, saved.getHeight());
        assertColor(Color.BLACK, saved.getPixel(5, 5));
        float[] p = at(a.stickers.get(1), .25f, .25f);
        assertColor(TL, saved.getPixel((int) (p[0] * 1080 / 320), (int) (p[1] * 1080 / 320)));

        // The toast is cleared so that the Instagram share can be shown to add none. The started
        // intent carries the send intent in EXTRA_INTENT, and the stream must point to an existing
        // file.
        ShadowToast.reset();
        shadowOf(a).clickMenuItem(R.id.share_on_instagram_btn);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", send.getPackage());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The general share has no target package. Its stream path is the one the toast shows, and
        // that file is also a 1080-wide image.
        shadowOf(a).clickMenuItem(R.id.share_other_btn);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNull(send.getPackage());
        String path = ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
        assertEquals(path, ShadowToast.getTextOfLatestToast());
        assertEquals(1080, BitmapFactory.decodeStream(new FileInputStream(path)).getWidth());
    }

    /**
     * With a panel open, back or home only closes the panel and shows no dialog. With nothing
     * open, they ask for confirmation: the negative answer keeps the activity running and the
     * positive one finishes it.
     */
    @Test
    public void backClosesPanelsElseConfirmsExit() throws Exception {
        open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        for (int panel : new int[]{R.id.background_btn, R.id.filters_btn}) {
            click(panel);
            ShadowDialog.reset();
            a.dispatchKeyEvent(back);
            settle();
            assertFalse(shown(R.id.backgrounds_nav) || shown(R.id.effects_nav));
            assertNull(ShadowDialog.getLatestDialog());
        }
        click(R.id.stickers_btn);
        ShadowDialog.reset();
        shadowOf(a).clickMenuItem(android.R.id.home);
        settle();
        assertFalse(shown(R.id.stickers_nav));
        assertNull(ShadowDialog.getLatestDialog());

        a.dispatchKeyEvent(back);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.confirm_close_body), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(dialog.isShowing() || a.isFinishing());
        shadowOf(a).clickMenuItem(android.R.id.home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(a.isFinishing());
    }

    /** Packs whose folder is gone list nothing, an unreadable background is told, a border entry that is no object is skipped. */
    @Test
    public void goneFoldersUnreadableBackgroundAndStrayBorderEntry() throws Exception {
        // Three bytes that are not an image become the only file of the pack "bad". The stored
        // lists name the missing folder "gone", and the border list holds a plain string instead
        // of an object.
        File bad = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bad/1.jpg");
        bad.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write(new byte[]{1, 2, 3});
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("stickers_store_in", "[{\"id\":\"8\",\"folder\":\"gone\"}]")
                .putString("backgrounds_store_in", "[{\"id\":\"8\",\"folder\":\"gone\"},{\"id\":\"9\",\"folder\":\"bad\"}]")
                .putString("borders_store_in", "[\"old\"]").commit();
        open();
        click(R.id.frames_btn);
        ViewGroup frames = a.findViewById(R.id.frames_layout);
        // The border list still has exactly one entry, so the stray string adds nothing and does
        // not stop the list from loading.
        waitFor(() -> frames.getChildCount() == 1);
        click(R.id.stickers_btn);
        GridView grid = a.findViewById(R.id.stickers_grid);
        waitFor(() -> grid.getAdapter() != null);
        ((ViewGroup) a.findViewById(R.id.stickers_btns_layout)).getChildAt(0).performClick();
        // Waiting for the dialog to close makes sure the pack has finished loading before its
        // empty count is checked.
        waitFor(() -> ((StickerAdapter) grid.getAdapter()).folder.equals("gone") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, grid.getAdapter().getCount());

        click(R.id.background_btn);
        ViewGroup packs = a.findViewById(R.id.backgrounds_pack_layout), in = a.findViewById(R.id.backgrounds_in_layout);
        packs.getChildAt(3).performClick();             // "gone": each pack goes in at 2
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, in.getChildCount());
        click(R.id.backgrounds_back_btn);
        packs.getChildAt(2).performClick();             // "bad"
        waitFor(() -> in.getChildCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        in.getChildAt(0).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The unreadable tile gives the cant_get_image toast and leaves the canvas black.
        assertEquals(a.getString(R.string.cant_get_image), ShadowToast.getTextOfLatestToast());
        assertColor(Color.BLACK, screen().getPixel(2, 2));
    }
}

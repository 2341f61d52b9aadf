/*
 * Robolectric tests of the collage editor that drive it as a user does, through clicks, touches
 * given in square coordinates, dialog answers and menu items. They check results against
 * screenshots and view state. open writes the settings indexes to the default preferences, adds
 * two pictures unless some are given, starts the editor with their Uris and records where the
 * square sits in the window, which see and touch use. CollageActivity's static panel fields are
 * read directly, and paddingValue is reset before each test because a static would otherwise keep
 * the last test's value.
 */
package tk.ixdenor.instacrop;

import static android.graphics.Color.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tk.ixdenor.instacrop.AlbumsActivityTest.*;
import static tk.ixdenor.instacrop.TestSupport.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.GridView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The collage editor on two pictures of the media store: a (red | blue) in cell 0, the left half of the 320 px square,
 * and b (green | yellow, stored turned a quarter, so green above yellow) in cell 1. A phone-sized screen: panels open
 * below the square.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp")
public class CollageActivityTest {
    CollageActivity activity;
    /**
     * The window position of rootLayout's top-left corner, filled by open. see and touch add it to
     * square coordinates.
     */
    int[] root = new int[2];

    @Before
    public void fresh() {
        // Gives a fresh media provider and an empty image cache, as the albums tests do.
        new AlbumsActivityTest().mediaStore();
        CollageActivity.paddingValue = 5; // static: as in a fresh process
    }

    /** Opens the editor as Next in the albums does, with the settings' indexes of type, quality and size. */
    void open(int type, int quality, int size, Uri... pictures) throws Exception {
        // The preferences are written before the activity is built, so the editor reads them at
        // creation; commit writes them at once.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("photo_type", type)
                .putInt("photo_quality", quality).putInt("photo_size", size).commit();
        ArrayList<String> uris = new ArrayList<>();
        // By default, a is red | blue and not turned, and b is green | yellow stored with
        // orientation 90.
        if (pictures.length == 0) pictures = new Uri[]{add("C", "a.jpg", RED, BLUE, 0), add("C", "b.jpg", GREEN, YELLOW, 90)};
        for (Uri uri : pictures) uris.add(uri.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class).putStringArrayListExtra("uris_list", uris);
        activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().visible().get();
        // The editor either builds its cells in the background or gives up and finishes, so the
        // wait ends in both cases; the unreadable-picture test relies on the finishing case.
        TestSupport.waitFor(() -> activity.navViews.size() > 0 || activity.isFinishing());
        settle();
        // Read after settle, so the recorded position is the one from the final layout.
        activity.rootLayout.getLocationInWindow(root);
    }

    /** Asserts the colour the screen shows at a point of the square. */
    void see(int x, int y, int color) {
        // The failure message names the point, so a failed check shows which point missed.
        assertTrue(x + "," + y, near(TestSupport.screenshot(activity).getPixel(root[0] + x, root[1] + y), color));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** A touch with a pointer per (x, y) of the square, given to the activity as the screen does. */
    void touch(int action, float... xy) {
        // The arrays are cloned so the caller's arrays stay in square coordinates. Even indexes
        // get the x offset and odd ones the y offset: with root at (0, 50), (80, 100) becomes (80,
        // 150).
        float[] at = xy.clone();
        for (int i = 0; i < at.length; i++) at[i] += root[i % 2];
        activity.dispatchTouchEvent(TestSupport.touch(action, at));
    }

    void drag(float x0, float y0, float x1, float y1) {
        // A single move jumps straight to the end point; when both ends are equal, the drag is a
        // tap.
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        touch(MotionEvent.ACTION_MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
        settle();
    }

    /** Two fingers, each from its (x, y) in from to the one in to. */
    void twoFingers(float[] from, float[] to) {
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        // Pointer index 1, shifted into the action's index bits, goes down while both pointers are
        // at their from points.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, from);
        touch(MotionEvent.ACTION_MOVE, to);
        // Pointer 1 lifts first, then the first finger with UP, so the editor sees the gesture end
        // in full.
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, to);
        touch(MotionEvent.ACTION_UP, to[0], to[1]);
        settle();
    }

    /** Touches the full colour of the hue in the open AmbilWarna dialog and answers OK. */
    static void pickColour(float hue) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View square = dialog.findViewById(R.id.ambilwarna_viewSatBri), bar = dialog.findViewById(R.id.ambilwarna_viewHue);
        // Touches the top-right corner of the saturation-brightness square, where both are at
        // full.
        square.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, square.getWidth(), 0));
        // The hue bar runs from 360 at the top to 0 at the bottom, so hue h sits at height × (1 −
        // h / 360); hue 120 lands two thirds of the way down.
        bar.dispatchTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, 1, bar.getHeight() * (1 - hue / 360)));
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void cellsLayoutsAndPadding() throws Exception {
        open(0, 3, 3);
        // Two pictures give two cells and two layouts to choose from.
        assertEquals(2, activity.navViews.size());
        assertEquals(2, activity.patternsLayout.getChildCount());
        // Points in the right part of cell 0 show a's blue half, and the upper part of cell 1
        // shows b's green.
        see(130, 100, BLUE);
        see(240, 60, GREEN);
        click(R.id.change_col_btn);
        assertTrue(shown(CollageActivity.patternsNav));
        activity.patternsLayout.getChildAt(1).performClick();
        settle();
        see(280, 80, BLUE); // layout 2: a above b
        see(160, 310, YELLOW);
        click(R.id.padding_btn);
        assertTrue(shown(CollageActivity.slidersLayout));
        assertFalse(shown(CollageActivity.patternsNav));
        // Progress 20 widens the white gap at the edge past x 12, while x 25 still lands on a's
        // red.
        activity.paddingSlider.setProgress(20);
        settle();
        see(12, 80, WHITE);
        see(25, 80, RED);
    }

    @Test
    public void cellSelectPanPinchRotateSwapAndFlip() throws Exception {
        open(0, 3, 3);
        // Before any touch, the edge of cell 0 is plain white.
        see(2, 100, WHITE);
        // A 30 px drag inside cell 0 both selects the cell and pans its picture.
        drag(100, 100, 130, 100);
        assertTrue(shown(CollageActivity.collageLayout));
        see(2, 100, 0xFF29B6F6); // the selected cell's border
        see(100, 100, RED); // a moved 30 px right
        View a = (View) activity.textViews.get(0), b = (View) activity.textViews.get(1);
        // Two fingers 100 px apart on a vertical line spread to 200 px on the same line: scale 2,
        // no turn.
        twoFingers(new float[]{80, 100, 80, 200}, new float[]{80, 50, 80, 250});
        assertEquals(2, a.getScaleX(), 0.01);
        assertEquals(0, a.getRotation(), 0.5);
        // A horizontal pair 80 px apart ends as a vertical pair 80 px apart: a quarter turn at the
        // same scale.
        twoFingers(new float[]{200, 160, 280, 160}, new float[]{240, 120, 240, 200});
        assertEquals(90, b.getRotation(), 0.5);
        assertEquals(1, b.getScaleX(), 0.01);

        click(R.id.change_col_btn);
        // Choosing a layout rebuilds the cells, dropping the pan, zoom and turn applied above.
        activity.patternsLayout.getChildAt(0).performClick(); // fresh cells
        settle();
        // A zero-length drag is a tap: this one selects cell 0. Transfer then waits for a target,
        // which the tap on cell 1 below supplies.
        drag(80, 100, 80, 100);
        click(R.id.transfer_btn);
        assertTrue(shown(CollageActivity.transLayout));
        drag(240, 100, 240, 100);
        assertFalse(shown(CollageActivity.transLayout));
        // After the swap, cell 0 shows b and cell 1 shows a.
        see(80, 60, GREEN);
        see(200, 100, RED);
        click(R.id.flip_v_btn); // b, touched last, is selected
        // The vertical flip brings b's yellow to the top.
        see(80, 60, YELLOW);
        drag(240, 100, 240, 100);
        // The horizontal flip of a in cell 1 puts blue on the left and red on the right.
        click(R.id.flip_h_btn);
        see(200, 100, BLUE);
        see(300, 100, RED);
    }

    /** What the background view draws (it shows around and between the cells). */
    int background(int x, int y) {
        // The bitmap is 320 px, the square's size, so its coordinates are square coordinates.
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        activity.backVView.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void backgroundColourEachPackTiledAndRemove() throws Exception {
        open(0, 3, 3);
        click(R.id.bg_btn);
        pickColour(120);
        // Hue 120 at full saturation and brightness is pure green.
        assertTrue(near(background(100, 100), GREEN));
        click(R.id.background_btn);
        assertTrue(shown(CollageActivity.backgroundsPackNav));
        int[] packs = {R.id.backgrounds_dots_btn, R.id.backgrounds_lines_btn, R.id.backgrounds_love_btn,
                R.id.backgrounds_objects_btn, R.id.backgrounds_patterns_btn};
        String[] names = {"dots", "lines", "love", "objects", "patterns"};
        for (int i = 0; i < 5; i++) { // each pack: its pictures without its cover; the 64 px one tiled
            // The tile colour is the centre pixel of the pack's 64 px 1.png.
            int tile = BitmapFactory.decodeStream(activity.getAssets().open("backgrounds/" + names[i] + "/1.png")).getPixel(32, 32);
            ViewGroup list = CollageActivity.backgroundsInLayout;
            click(packs[i]);
            // The pack lists a single entry, and its thumbnail shows the tile colour.
            TestSupport.waitFor(() -> list.getChildCount() == 1 && near(middle(list.getChildAt(0)), tile));
            assertTrue(shown(CollageActivity.backgroundsInNav));
            list.getChildAt(0).performClick();
            // Tiling repeats every 64 px: (96, 160) is (32, 32) within a tile, its centre, while
            // (64, 64) is (0, 0), a corner.
            TestSupport.waitFor(() -> near(background(96, 160), tile));
            assertFalse(names[i], near(background(64, 64), tile)); // a transparent corner
            click(R.id.backgrounds_back_btn);
            assertTrue(shown(CollageActivity.backgroundsPackNav));
        }
        click(R.id.backgrounds_remove_btn);
        // Remove brings back plain white everywhere.
        assertEquals(WHITE, background(96, 160));
        assertEquals(WHITE, background(64, 64));
    }

    /** Clicks a child of a panel, then waits for the progress dialog of the task it starts to go. */
    static void tile(ViewGroup panel, int index) {
        // The click starts a task whose progress dialog is the latest one, and the wait ends when
        // that dialog closes.
        panel.getChildAt(index).performClick();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        settle();
    }

    @Test
    public void storePacksWithTheirFolderGoneOrAnUnreadablePictureShowNothingAndCloseTheirProgress() throws Exception {
        // Sets up store packs, one with its folder gone and one with an unreadable picture; the
        // positions tapped below are where they land.
        TestSupport.goneAndBadPacks();
        open(0, 3, 3);
        click(R.id.background_btn);
        tile(CollageActivity.backgroundsPackLayout, 3); // bg_gone: each pack goes in at 2
        // A pack whose folder is gone lists nothing.
        assertEquals(0, CollageActivity.backgroundsInLayout.getChildCount());
        click(R.id.backgrounds_back_btn);
        tile(CollageActivity.backgroundsPackLayout, 2);
        TestSupport.waitFor(() -> CollageActivity.backgroundsInLayout.getChildCount() == 1);
        int before = background(96, 160);
        tile(CollageActivity.backgroundsInLayout, 0);
        // Applying the unreadable picture leaves the background as it was.
        assertEquals(before, background(96, 160));
        click(R.id.stickers_btn);
        GridView grid = CollageActivity.stickersGrid;
        tile(CollageActivity.stickersBtnsLayout, 1); // st_gone: each pack goes in at 0
        // The gone sticker pack leaves the adapter with no items at all, not just no children on
        // screen.
        assertEquals(0, grid.getCount());
        tile(CollageActivity.stickersBtnsLayout, 0);
        TestSupport.waitFor(() -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        settle();
        // Tapping the unreadable sticker adds no sticker view.
        assertTrue(activity.stickerViews.isEmpty());
    }

    static int[] centre(View view) {
        // The global visible rect is in window coordinates, like root, so subtracting root gives
        // square coordinates.
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return new int[]{rect.centerX(), rect.centerY()};
    }

    @Test
    public void textAddEditColourFillSizeFontMoveRemoveAndAtMostTen() throws Exception {
        open(0, 3, 3);
        click(R.id.text_btn);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // OK stays disabled while the input is empty.
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled()); // no empty text
        // The confirmed text becomes statusLabel, the label the text tools then edit.
        type("Hi");
        TextView label = CollageActivity.statusLabel;
        assertEquals("Hi", text(label));
        assertTrue(shown(CollageActivity.textNav) && shown(CollageActivity.fontsNav));
        click(R.id.text_type_btn);
        // Editing reopens the input with the current text already filled in.
        assertEquals("Hi", text(((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText()));
        type("Hello");
        assertEquals("Hello", text(label));
        click(R.id.text_color_btn);
        pickColour(240);
        // Hue 240 is pure blue.
        assertEquals(BLUE, label.getCurrentTextColor());
        click(R.id.text_fill_btn);
        pickColour(0);
        assertTrue(near(((ColorDrawable) label.getBackground()).getColor(), RED));
        float size = label.getTextSize();
        click(R.id.text_plus_btn);
        // Each plus or minus step changes the size by 3 px, so one step up and two down end 3 px
        // below the start.
        assertEquals(size + 3, label.getTextSize(), 0.01);
        click(R.id.text_minus_btn);
        click(R.id.text_minus_btn);
        assertEquals(size - 3, label.getTextSize(), 0.01);
        Typeface before = label.getTypeface();
        click(R.id.text_font_btn);
        // Fonts load in the background, and one font entry appears here.
        TestSupport.waitFor(() -> activity.fontsLayout.getChildCount() == 1);
        activity.fontsLayout.getChildAt(0).performClick();
        TestSupport.waitFor(() -> label.getTypeface() != before && label.getTypeface() != null);

        // A tap on a cell deselects the text and closes its panels.
        drag(80, 200, 80, 200); // a cell, not the text
        assertFalse(shown(CollageActivity.textNav));
        int[] c = centre(label);
        float x = c[0] - root[0], y = c[1] - root[1];
        // Dragging from the label's centre reselects it and moves it by the drag: 40 right and 60
        // down.
        drag(x, y, x + 40, y + 60);
        assertTrue(shown(CollageActivity.textNav));
        assertEquals(40, label.getTranslationX(), 0.5);
        assertEquals(60, label.getTranslationY(), 0.5);
        x += 40;
        y += 60;
        // Fingers 20 px apart spread to 40 px: scale 2.
        twoFingers(new float[]{x - 10, y, x + 10, y}, new float[]{x - 20, y, x + 20, y});
        assertEquals(2, label.getScaleX(), 0.01);
        // A horizontal pair turned vertical at the same distance gives a 90-degree turn.
        twoFingers(new float[]{x - 10, y, x + 10, y}, new float[]{x, y - 10, x, y + 10});
        assertEquals(90, label.getRotation(), 0.5);
        click(R.id.text_remove_btn);
        // Removal hides the label and does not take it out.
        assertEquals(View.GONE, label.getVisibility());

        // Nine more texts plus the removed one make ten created, the limit; the tap after them
        // opens no dialog.
        for (int i = 2; i <= 10; i++) {
            click(R.id.text_btn);
            type("t" + i);
        }
        Dialog last = ShadowDialog.getLatestDialog();
        click(R.id.text_btn);
        // No new dialog appears: the latest is still the tenth text's.
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void stickersEachSetAddMoveResizeRotateDelete() throws Exception {
        open(0, 3, 3);
        GridView grid = CollageActivity.stickersGrid;
        int[] sets = {R.id.stickers_btn, R.id.smiley_emoji_btn, R.id.nature_emoji_btn, R.id.places_emoji_btn,
                R.id.objects_emoji_btn, R.id.symbols_emoji_btn, R.id.special_emoji_btn};
        String[] names = {"special", "smiley", "nature", "places", "objects", "symbols", "special"};
        int colour = 0;
        // The first entry opens stickers through the toolbar button with the special group
        // preselected. The others tap each group in turn, ending on special again.
        for (int i = 0; i < 7; i++) {
            click(sets[i]);
            assertTrue(shown(CollageActivity.stickersNav));
            // The expected thumbnail colour is the centre pixel of each group's 1.png. colour
            // keeps the last one, special's, for the placement checks.
            int expected = colour = BitmapFactory.decodeStream(activity.getAssets().open("stickers/emoji/" + names[i] + "/1.png")).getPixel(24, 24);
            TestSupport.waitFor(() -> {
                settle();
                // Each bundled group shows two stickers.
                return grid.getChildCount() == 2 && near(middle(grid.getChildAt(0)), expected);
            });
        }
        // Before placing, the centre of the square does not show that colour.
        assertFalse(near(TestSupport.screenshot(activity).getPixel(root[0] + 160, root[1] + 160), colour));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        settle();
        assertFalse(shown(CollageActivity.stickersNav));
        see(160, 160, colour); // 48 px in the middle of the square
        see(120, 160, BLUE);

        // Robolectric's window has no status bar, yet the editor takes status_bar_height (24 px) off a touch's y to find
        // its stickers: icons are touched 12 px below their centre, within their 14 px radius either way.
        drag(160, 165, 200, 165);
        // The drag moved the sticker 40 px right, so its centre is now at (200, 160).
        see(200, 160, colour);
        see(150, 160, BLUE);
        // the handle (bottom right: 224, 184) a quarter turn clockwise and twice as far from the centre (200, 160)
        drag(224, 196, 128, 208);
        // Doubled to 96 px wide around (200, 160), the sticker now reaches x 248, so x 230 shows
        // it.
        see(230, 160, colour);
        see(248, 112, RED); // the delete icon, now top right
        // A tap 12 px below the delete icon's centre, offset like the touches above.
        touch(MotionEvent.ACTION_DOWN, 248, 124);
        touch(MotionEvent.ACTION_UP, 248, 124);
        settle();
        assertTrue(activity.stickerViews.isEmpty());
        assertEquals(2 + 1, activity.rootLayout.getChildCount()); // back_v and the cells
        assertFalse(near(TestSupport.screenshot(activity).getPixel(root[0] + 200, root[1] + 160), colour));
    }

    /** The picture the chooser shares. */
    static Bitmap shared(Intent chooser) throws Exception {
        // The chooser wraps an ACTION_SEND whose stream Uri is a file path, and the file is read
        // from disk directly.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        byte[] bytes = Files.readAllBytes(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath());
        assertEquals(0x89, bytes[0] & 0xff); // png
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    Intent chooser(int item) {
        shadowOf(activity).clickMenuItem(item);
        // The picture is made in the background, so the wait lasts until an activity has been
        // started.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void saveAndShareThePictureOfTheSettings() throws Exception {
        open(0, 0, 0); // jpg, quality 60, 480 px
        shadowOf(activity).clickMenuItem(R.id.save_image_btn);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The save toast's text is the saved file's path.
        File file = new File(ShadowToast.getTextOfLatestToast());
        assertTrue(file.getName().endsWith(".jpg"));
        byte[] bytes = Files.readAllBytes(file.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(480, saved.getWidth());
        assertEquals(480, saved.getHeight());
        // The square is scaled 1.5 times from 320 px: (60, 150) maps to (40, 100) in a's red half,
        // and (360, 390) to (240, 260) in b's yellow.
        assertTrue(near(saved.getPixel(60, 150), RED));
        assertTrue(near(saved.getPixel(360, 390), YELLOW));
        int dqt = 2; // quality 60 scales the first entry (16) of the standard luminance table to 13
        while ((bytes[dqt] & 0xff) != 0xff || (bytes[dqt + 1] & 0xff) != 0xdb) dqt++;
        assertEquals(13, bytes[dqt + 5]);

        ShadowToast.reset();
        // Type 1 is png, and size index 4 is 1440 px.
        open(1, 3, 4); // png, 1440 px
        Intent chooser = chooser(R.id.share_on_instagram_btn);
        // This share names a fixed target package.
        assertEquals("com.instagram.android", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        Bitmap picture = shared(chooser);
        assertEquals(1440, picture.getWidth());
        // 1440 / 320 = 4.5, so (180, 450) maps to (40, 100), in a's red.
        assertTrue(near(picture.getPixel(180, 450), RED));
        assertNull(ShadowToast.getLatestToast()); // not kept, as save on share is off
        chooser = chooser(R.id.share_other_btn);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getPackage());
        // Sharing to other apps toasts the path of the shared file.
        assertEquals(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(1440, shared(chooser).getHeight());
    }

    @Test
    public void backAndUpCloseAPanelElseConfirmTheExit() throws Exception {
        open(0, 3, 3);
        click(R.id.change_col_btn);
        // Back first closes the open panel and shows no dialog.
        back(activity);
        assertFalse(shown(CollageActivity.patternsNav));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no panel open, back asks for confirmation before leaving.
        back(activity);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirm_close_body), shadowOf(confirm).getMessage().toString());
        // Answering no keeps the editor open.
        answer(AlertDialog.BUTTON_NEGATIVE);
        click(R.id.padding_btn);
        // Up also closes the open sliders panel first, with no new dialog.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertFalse(shown(CollageActivity.slidersLayout));
        assertSame(confirm, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The second Up, with nothing open, asks again, and yes finishes the editor.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadablePicturesAreLeftOutAndFewerThanTwoGoBack() throws Exception {
        Uri a = add("C", "a.jpg", RED), b = add("C", "b.jpg", GREEN), gone = Uri.parse("content://media/external/images/media/9");
        // The editor is expected to skip the unreadable Uri and keep the two good pictures.
        open(0, 3, 3, a, gone, b);
        assertEquals(2, activity.navViews.size());
        assertEquals(2, activity.patternsLayout.getChildCount()); // the layouts of two
        assertFalse(activity.isFinishing());
        // One good picture, then none: both are below two and send the user back.
        for (Uri[] fewer : new Uri[][]{{gone, b}, {gone, gone}}) {
            ShadowToast.reset();
            open(0, 3, 3, fewer);
            assertEquals(activity.getString(R.string.cant_get_image), ShadowToast.getTextOfLatestToast());
            Intent main = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // The equality checks the whole flag set, so FLAG_ACTIVITY_CLEAR_TOP must be the only
            // flag.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
            assertTrue(activity.isFinishing());
        }
    }
}

/*
 * Exercises FrameActivity end to end under Robolectric: the picture in the square canvas, built-in
 * and store frames, filters, text labels, stickers, flips and rotation, cropping through a real
 * CropActivity, saving and sharing, reset, and leaving the screen. Tests act through clicks, menu
 * items, dialogs and touch events sent to the window or to single views. The click and menu
 * helpers call settle() so posted work is done before the test reads the canvas. The canvas is
 * read by drawing the root view into a bitmap and sampling pixels. Store downloads are imitated by
 * writing files and the frames_store_in or stickers_store_in preference before an activity result
 * is delivered.
 */
package tk.ixdenor.instacrop;

import static android.graphics.Color.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tk.ixdenor.instacrop.TestSupport.*;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The frame screen: FrameActivity opened with `image_uri` as the launcher opens it. The canvas is 320 px square. */
@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {
    private static final int PINK = Color.rgb(240, 98, 146); // the border of assets/frames/1.png
    private final Context app = RuntimeEnvironment.getApplication();
    private FrameActivity frame;

    private void open(Uri picture) {
        Intent intent = new Intent(app, FrameActivity.class).putExtra("image_uri", picture);
        frame = Robolectric.buildActivity(FrameActivity.class, intent).setup().visible().get();
        // A listed frame thumbnail is the sign that loading has run; settle() then lets the
        // remaining posted work finish.
        TestSupport.waitFor(() -> group(R.id.frames_layout).getChildCount() > 0);
        settle();
    }

    private ViewGroup group(int id) {
        return (ViewGroup) frame.findViewById(id);
    }

    private void click(View view) {
        view.performClick();
        // Settling after every click lets the handler's posted work finish before the next check
        // reads views or pixels.
        settle();
    }

    private void click(int id) {
        click(frame.findViewById(id));
    }

    private boolean shown(int id) {
        return frame.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The canvas as the user sees it. */
    private Bitmap canvas() {
        View root = frame.findViewById(R.id.root);
        // The bitmap has the root's own size, 320 x 320 here. Drawing the root draws its children
        // too, so frames, text and stickers appear as on screen.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        return b;
    }

    /** Canvas colours at the centres of its four quadrants (inside the frame's border). */
    private void assertQuadrants(int... colors) {
        Bitmap c = canvas();
        // For i = 0..3 this samples (100, 100), (220, 100), (100, 220) and (220, 220): top left,
        // top right, bottom left, bottom right.
        for (int i = 0; i < 4; i++) assertColor(colors[i], c.getPixel(100 + i % 2 * 120, 100 + i / 2 * 120));
    }

    /** A 400 x 300 picture in four coloured quadrants: red, blue / green, yellow. */
    private Uri quadrants() throws IOException {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        for (int i = 0; i < 4; i++) {
            p.setColor(new int[]{RED, BLUE, GREEN, YELLOW}[i]);
            // i % 2 picks the column and i / 2 the row, so i = 3 fills x 200..400, y 150..300 with
            // yellow.
            new Canvas(b).drawRect(i % 2 * 200, i / 2 * 150, i % 2 * 200 + 200, i / 2 * 150 + 150, p);
        }
        return write(b, "quad.jpg");
    }

    private Uri write(Bitmap b, String name) throws IOException {
        File f = new File(app.getFilesDir(), name);
        // Creates sub-folders such as frames/9 for nested names.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Names ending in png are written as PNG; all others as JPEG at quality 95.
            b.compress(name.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(f);
    }

    @Test
    public void thePictureLoadsUnderTheFirstFrame() throws Exception {
        open(TestSupport.picture("f1.jpg"));
        Bitmap c = canvas();
        assertEquals(320, c.getWidth());
        // x 10 lies in the frame's border, while x 100 and 220 fall inside the picture's left and
        // right halves.
        assertColor(PINK, c.getPixel(10, 160));
        assertColor(RED, c.getPixel(100, 160));
        assertColor(BLUE, c.getPixel(220, 160));
        assertTrue(shown(R.id.frames_nav));
        // At start there is only the built-in frame thumbnail.
        assertEquals(1, group(R.id.frames_layout).getChildCount());
    }

    @Test
    public void anUnreadablePictureIsToldAndTheScreenCloses() {
        Intent intent = new Intent(app, FrameActivity.class).putExtra("image_uri", Uri.fromFile(new File(app.getFilesDir(), "none.jpg")));
        frame = Robolectric.buildActivity(FrameActivity.class, intent).setup().visible().get();
        TestSupport.waitFor(() -> frame.isFinishing());
        settle();
        assertEquals(app.getString(R.string.cant_get_image), ShadowToast.getTextOfLatestToast());
    }

    /** A built-in thumbnail and a store frame returned by the store, each placed at its own place and size. */
    @Test
    public void frameThumbnailsPutTheirFrameOverThePicture() throws Exception {
        open(TestSupport.picture("f2.jpg"));
        click(R.id.frame_btn);
        click(group(R.id.frames_layout).getChildAt(0));
        assertColor(PINK, canvas().getPixel(10, 10));
        assertColor(RED, canvas().getPixel(100, 160));

        click(R.id.frames_store_btn);
        // The store screen is only recorded, not run; the test plays its part by writing the pack
        // and delivering the result.
        ShadowActivity.IntentForResult store = shadowOf(frame).getNextStartedActivityForResult();
        assertEquals(StoreActivity.class.getName(), store.intent.getComponent().getClassName());
        assertEquals("frames", store.intent.getStringExtra("store_type"));
        // What a download leaves: the pack's files and its conf.json entry. The photo goes at left 100, top 200,
        // 400 x 400 in 800 units, i.e. canvas 40..200 x 80..240, where the green frame has its window.
        Bitmap green = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        green.eraseColor(GREEN);
        // Clears the 50 x 50 block at (13, 25) to fully transparent pixels, the window the photo
        // shows through. At the 3.2 scale of 100 px to 320 px, that is canvas x 41.6..201.6 and y
        // 80..240.
        green.setPixels(new int[50 * 50], 0, 50, 13, 25, 50, 50);
        write(green, "frames/9/frame.png");
        write(green, "frames/9/thumb.png");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("frames_store_in",
                "[{\"id\":\"9\",\"assets\":\"0\",\"frame\":\"frames/9/frame.png\",\"thumb\":\"frames/9/thumb.png\",\"width\":400,\"height\":400,\"top\":200,\"left\":100}]").commit();
        // The result carries id 9, matching the preference entry's id, which adds a second
        // thumbnail.
        shadowOf(frame).receiveResult(store.intent, Activity.RESULT_OK, new Intent().putExtra("result", "9"));
        TestSupport.waitFor(() -> group(R.id.frames_layout).getChildCount() == 2);
        settle();
        Bitmap c = canvas();
        // x 20 and 230 fall on the green frame outside its window, and x 60 and 180 on the photo's
        // red and blue halves inside it.
        assertColor(GREEN, c.getPixel(20, 160));
        assertColor(RED, c.getPixel(60, 160));
        assertColor(BLUE, c.getPixel(180, 160)); // the photo's halves meet at 120
        assertColor(GREEN, c.getPixel(230, 160));

        // Choosing the built-in frame again puts the photo back at that frame's placement.
        click(group(R.id.frames_layout).getChildAt(0));
        assertColor(PINK, canvas().getPixel(10, 160));
        assertColor(RED, canvas().getPixel(60, 160));
    }

    @Test
    public void filtersRecolourThePictureAndReplaceEachOther() throws Exception {
        open(TestSupport.picture("grey.jpg", 400, 300, GRAY, GRAY));
        click(R.id.effects_btn);
        // This screen lists three filter tiles.
        TestSupport.waitFor(() -> group(R.id.effects_layout).getChildCount() == 3);
        assertTrue(shown(R.id.effects_nav));
        click(group(R.id.effects_layout).getChildAt(0)); // warm: red up, blue down
        // Color.GRAY is 136 per channel, so red above 140 marks the warm result's arrival. That
        // result must then be (158, 136, 118): red +22, blue -18.
        TestSupport.waitFor(() -> Color.red(canvas().getPixel(160, 160)) > 140);
        assertColor(Color.rgb(158, 136, 118), canvas().getPixel(160, 160));
        click(group(R.id.effects_layout).getChildAt(1)); // cool, from the picture, not from the warm one
        TestSupport.waitFor(() -> Color.blue(canvas().getPixel(160, 160)) > 140);
        // The cool result, (118, 136, 158), mirrors the warm one from plain grey; the warm colours
        // as a starting point would not give these values.
        assertColor(Color.rgb(118, 136, 158), canvas().getPixel(160, 160));
    }

    private static void touch(View v, int action, float... xy) {
        v.dispatchTouchEvent(TestSupport.touch(action, xy));
    }

    /** A finger on the canvas: the event goes to the window, at the canvas point (x, y). */
    private void onCanvas(int action, float x, float y) {
        int[] at = new int[2];
        frame.findViewById(R.id.root).getLocationInWindow(at);
        // Adds the canvas's window offset so the activity routes the event to whatever lies under
        // that canvas point, as a real touch would.
        frame.dispatchTouchEvent(TestSupport.touch(action, at[0] + x, at[1] + y));
    }

    private void dragOnCanvas(float x, float y, float toX, float toY) {
        onCanvas(ACTION_DOWN, x, y);
        // The midpoint move gives drag handlers a step between the start and the end positions.
        onCanvas(ACTION_MOVE, (x + toX) / 2, (y + toY) / 2);
        onCanvas(ACTION_MOVE, toX, toY);
        onCanvas(ACTION_UP, toX, toY);
        settle();
    }

    @Test
    public void textIsAddedEditedColouredFilledSizedFontedAndRemoved() throws Exception {
        open(TestSupport.picture("f4.jpg"));
        click(R.id.text_btn);
        type("Hi");
        ViewGroup root = group(R.id.root);
        // The new label is the last child of the root.
        TextView text = (TextView) root.getChildAt(root.getChildCount() - 1);
        assertEquals("Hi", text.getText().toString());
        assertTrue(shown(R.id.text_nav) && shown(R.id.fonts_nav));

        click(R.id.text_type_btn);
        // Editing reopens the input dialog, prefilled with the current text.
        assertEquals("Hi", ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().getText().toString());
        type("Hello");
        assertEquals("Hello", text.getText().toString());

        click(R.id.text_color_btn);
        pickRed();
        assertEquals(RED, text.getCurrentTextColor());
        click(R.id.text_fill_btn);
        pickRed();
        // The fill colour is set as the label's background ColorDrawable.
        assertEquals(RED, ((android.graphics.drawable.ColorDrawable) text.getBackground()).getColor());

        float size = text.getTextSize();
        click(R.id.text_plus_btn);
        // Each plus or minus changes the size by 3 px: one plus and two minus clicks end 3 px
        // below the start.
        assertEquals(size + 3, text.getTextSize(), 0.01);
        click(R.id.text_minus_btn);
        click(R.id.text_minus_btn);
        assertEquals(size - 3, text.getTextSize(), 0.01);

        // Before the font change, "i" and "M" differ in width by more than 0.5 px; equal widths
        // afterwards show that the new font is in use.
        assertNotEquals(text.getPaint().measureText("i"), text.getPaint().measureText("M"), 0.5);
        click(R.id.text_font_btn);
        TestSupport.waitFor(() -> group(R.id.fonts_layout).getChildCount() == 1); // the one bundled font, a monospace
        click(group(R.id.fonts_layout).getChildAt(0));
        TestSupport.waitFor(() -> text.getPaint().measureText("i") == text.getPaint().measureText("M"));

        click(R.id.text_remove_btn);
        // Removing hides the label rather than taking it out of the root.
        assertEquals(View.GONE, text.getVisibility());
        assertFalse(shown(R.id.text_nav));
    }

    @Test
    public void textIsDraggedPinchedAndRotated() throws Exception {
        open(TestSupport.picture("f4b.jpg"));
        click(R.id.text_btn);
        type("One");
        click(R.id.text_btn);
        type("Two");
        ViewGroup root = group(R.id.root);
        // The second-to-last child is the first label, added before "Two".
        TextView one = (TextView) root.getChildAt(root.getChildCount() - 2);
        click(R.id.frame_btn);
        // Opening the frames panel hides the text panel, so its return later shows that the touch
        // selected the label.
        assertFalse(shown(R.id.text_nav));

        touch(one, ACTION_DOWN, 5, 5); // a touch selects the text
        // Moving by (20, 30) from the down point translates the label by exactly that amount.
        touch(one, ACTION_MOVE, 25, 35);
        touch(one, ACTION_UP, 25, 35);
        settle();
        assertTrue(shown(R.id.text_nav));
        assertNotNull(one.getBackground());
        // Only the selected label gets a background; the other, last in the root, has none.
        assertNull(root.getChildAt(root.getChildCount() - 1).getBackground());
        assertEquals(20, one.getTranslationX(), 0.01);
        assertEquals(30, one.getTranslationY(), 0.01);
        click(R.id.text_type_btn);
        type("Uno");
        assertEquals("Uno", one.getText().toString());

        touch(one, ACTION_DOWN, 0, 0); // two fingers: span 100 turns into 200 at 90 degrees
        touch(one, ACTION_POINTER_DOWN, 0, 0, 100, 0);
        // The second finger goes from (100, 0) to (0, 200) around the first at the origin: the
        // span grows from 100 to 200, giving scale 2, and its direction turns from 0 to 90
        // degrees.
        touch(one, ACTION_MOVE, 0, 0, 0, 200);
        touch(one, ACTION_POINTER_UP, 0, 0, 0, 200);
        touch(one, ACTION_UP, 0, 0);
        assertEquals(2, one.getScaleX(), 0.01);
        assertEquals(2, one.getScaleY(), 0.01);
        assertEquals(90, one.getRotation(), 0.5);
    }

    @Test
    public void emptyTextIsRefusedAndTenTextsAreTheMost() throws Exception {
        open(TestSupport.picture("f4c.jpg"));
        ViewGroup root = group(R.id.root);
        int views = root.getChildCount();
        click(R.id.text_btn);
        // Empty text is refused with a toast and adds no view.
        type("");
        assertEquals(app.getString(R.string.text_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(views, root.getChildCount());
        for (int i = 0; i < 10; i++) {
            click(R.id.text_btn);
            type("T" + i);
        }
        // After ten labels, the text button opens no new dialog, and the root holds exactly ten
        // more views than at start.
        Object last = ShadowDialog.getLatestDialog();
        click(R.id.text_btn);
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(views + 10, root.getChildCount());
    }

    private int stickerColor(String set) throws IOException {
        // Pixel (24, 24) of a set's first bundled sticker serves as that set's colour when sampled
        // at the canvas centre.
        return BitmapFactory.decodeStream(app.getAssets().open("stickers/emoji/" + set + "/1.png")).getPixel(24, 24);
    }

    /** Opens the stickers tab (on the special set), then the set of the given button, and waits for the grid. */
    private void openSet(View button) {
        GridView grid = frame.findViewById(R.id.stickers_grid);
        // Clearing the adapter first lets the wait notice when the set's grid is loaded.
        grid.setAdapter(null);
        click(R.id.stickers_btn);
        TestSupport.waitFor(() -> grid.getAdapter() != null);
        assertTrue(shown(R.id.stickers_nav));
        // With null, the grid stays on the special set that the stickers button opens.
        if (button == null) return;
        grid.setAdapter(null);
        click(button);
        TestSupport.waitFor(() -> grid.getAdapter() != null);
    }

    private void pickSticker() {
        GridView grid = frame.findViewById(R.id.stickers_grid);
        // Clicks the grid's first item; the panel closes and the sticker is placed at the canvas
        // centre.
        grid.performItemClick(null, 0, 0);
        settle();
    }

    @Test
    public void stickersOfEachEmojiSetAreAddedMovedResizedAndDeleted() throws Exception {
        open(TestSupport.picture("f5.jpg", 400, 300, GRAY, GRAY));
        openSet(null);
        pickSticker();
        assertFalse(shown(R.id.stickers_nav));
        assertColor(stickerColor("special"), canvas().getPixel(160, 160));
        int[] buttons = {R.id.smiley_emoji_btn, R.id.nature_emoji_btn, R.id.places_emoji_btn, R.id.objects_emoji_btn, R.id.symbols_emoji_btn};
        String[] sets = {"smiley", "nature", "places", "objects", "symbols"};
        for (int i = 0; i < sets.length; i++) {
            openSet(frame.findViewById(buttons[i]));
            pickSticker();
            assertColor(stickerColor(sets[i]), canvas().getPixel(160, 160));
        }
        // Each new sticker is drawn over the previous one, so the symbols sticker covers the
        // objects one at the centre.
        int top = stickerColor("symbols"), under = stickerColor("objects");

        // Centred at 160, the 48 px sticker spans 136..184; moved by 40 it spans 176..224, so 160
        // shows the sticker beneath and 235 is still bare.
        dragOnCanvas(160, 160, 200, 160); // the sticker is 48 px, centred
        assertColor(under, canvas().getPixel(160, 160));
        assertColor(top, canvas().getPixel(200, 160));
        assertColor(GRAY, canvas().getPixel(235, 160));
        // The moved sticker's bottom-right corner is at (224, 184). Doubled to 96 px around its
        // centre (200, 160), it spans x 152..248, which covers 235.
        dragOnCanvas(224, 184, 248, 208); // the resize handle, at the bottom right corner: twice the size
        assertColor(top, canvas().getPixel(235, 160));
        // The doubled sticker's top-left corner is at (152, 112).
        onCanvas(ACTION_DOWN, 152, 112); // the delete icon, at the top left corner
        onCanvas(ACTION_UP, 152, 112);
        settle();
        // Deleting removes only the top sticker, so the one beneath shows again at 160.
        assertColor(GRAY, canvas().getPixel(235, 160));
        assertColor(under, canvas().getPixel(160, 160));
    }

    /** A sticker pack's button lists its folder, a pack whose folder is gone lists nothing; a frame entry that is no object is skipped. */
    @Test
    public void packButtonsListTheirFolderAndStrayEntriesShowNothing() throws Exception {
        // One 8 x 8 image in the pack folder, so that pack lists one item.
        write(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "pack/1.png");
        // The frames list holds a bare string instead of an object; of the two sticker packs, only
        // the first has an existing folder.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("frames_store_in", "[\"old\"]")
                .putString("stickers_store_in", "[{\"id\":\"7\",\"folder\":\"pack\"},{\"id\":\"8\",\"folder\":\"gone\"}]").commit();
        open(TestSupport.picture("f5.jpg"));
        assertEquals(1, group(R.id.frames_layout).getChildCount());
        GridView grid = frame.findViewById(R.id.stickers_grid);
        ViewGroup packs = group(R.id.stickers_btns_layout);
        // The second button is pack 7: each pack button is inserted at index 0, so the later pack
        // 8 ends up first.
        openSet(packs.getChildAt(1));                   // each pack goes in at 0
        assertEquals("pack", ((StickerAdapter) grid.getAdapter()).folder);
        assertEquals(1, grid.getAdapter().getCount());
        openSet(packs.getChildAt(0));
        // The missing folder gives an empty grid.
        assertEquals(0, grid.getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void flipsAndRotateTurnThePicture() throws Exception {
        open(quadrants());
        click(R.id.image_config_btn);
        assertTrue(shown(R.id.image_config_nav));
        assertQuadrants(RED, BLUE, GREEN, YELLOW);
        click(R.id.flip_h_btn);
        // A horizontal flip swaps left and right; a vertical flip swaps top and bottom, so after
        // both, yellow sits top left.
        assertQuadrants(BLUE, RED, YELLOW, GREEN);
        click(R.id.flip_v_btn);
        assertQuadrants(YELLOW, GREEN, BLUE, RED);
        click(R.id.rotate_btn); // a quarter turn clockwise
        // After the quarter turn, the old bottom-left goes to top left: (yellow, green / blue,
        // red) becomes (blue, yellow / red, green).
        assertQuadrants(BLUE, YELLOW, RED, GREEN);
    }

    /** The flips are carried by every copy of the picture, so a filter and a frame change keep them. */
    @Test
    public void flipsStayThroughAFilterAndAFrameChange() throws Exception {
        open(quadrants());
        click(R.id.image_config_btn);
        click(R.id.flip_h_btn);
        click(R.id.flip_v_btn);
        click(R.id.effects_btn);
        TestSupport.waitFor(() -> group(R.id.effects_layout).getChildCount() == 3);
        click(group(R.id.effects_layout).getChildAt(2)); // fade: 0 -> 40, 255 -> 230
        TestSupport.waitFor(() -> Color.red(canvas().getPixel(100, 100)) < 240);
        // Yellow (255, 255, 0) fades to (230, 230, 40) and blue to (40, 40, 230); with both flips,
        // yellow sits top left and blue bottom left.
        int fadedYellow = Color.rgb(230, 230, 40), fadedBlue = Color.rgb(40, 40, 230);
        assertColor(fadedYellow, canvas().getPixel(100, 100));
        assertColor(fadedBlue, canvas().getPixel(100, 220));
        click(R.id.frame_btn);
        // A frame change keeps both the fade and the flips.
        click(group(R.id.frames_layout).getChildAt(0));
        assertColor(fadedYellow, canvas().getPixel(100, 100));
        assertColor(fadedBlue, canvas().getPixel(100, 220));
    }

    /** Crop runs CropActivity for real: 1:1, the window dragged to the left edge, Done; its result comes back. */
    @Test
    public void cropThroughCropActivity() throws Exception {
        Uri picture = quadrants();
        open(picture);
        click(R.id.image_config_btn);
        click(R.id.image_crop_btn);
        ShadowActivity.IntentForResult started = shadowOf(frame).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), started.intent.getComponent().getClassName());
        // The crop screen receives the same Uri that FrameActivity was opened with.
        assertEquals(picture, started.intent.getParcelableExtra("image_uri"));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, started.intent).setup().visible().get();
        settle();
        crop.findViewById(R.id.crop_square_btn).performClick();
        // The crop view's second child is the overlay that takes the drags.
        View overlay = ((ViewGroup) crop.cropImageView).getChildAt(1);
        float cx = overlay.getWidth() / 2f, cy = overlay.getHeight() / 2f;
        touch(overlay, ACTION_DOWN, cx, cy);
        // Dragging the square window 200 px left stops it at the picture's left edge.
        touch(overlay, ACTION_MOVE, cx - 200, cy);
        touch(overlay, ACTION_UP, cx - 200, cy);
        crop.findViewById(R.id.crop_done_btn).performClick();
        assertTrue(crop.isFinishing());
        Intent result = shadowOf(crop).getResultIntent();
        Uri cropped = result.getParcelableExtra("result");
        // Passes the crop screen's own result code and intent back, as the system would.
        shadowOf(frame).receiveResult(started.intent, shadowOf(crop).getResultCode(), result);
        settle();
        // The left 300 x 300 of the picture fills the canvas: red reaches 2/3 of the width.
        Bitmap c = canvas();
        // 300 px of picture scaled to 320 puts red on canvas x 0..213 and the red/green boundary
        // at y 160, so (180, 100) is red, (240, 100) blue and (180, 220) green.
        assertColor(RED, c.getPixel(180, 100));
        assertColor(BLUE, c.getPixel(240, 100));
        assertColor(GREEN, c.getPixel(180, 220));
        // The cropped file no longer exists once FrameActivity has taken in the result.
        assertFalse(new File(cropped.getPath()).exists());
    }

    @Test
    public void saveShareToInstagramShareElsewhereAndReset() throws Exception {
        open(quadrants());
        shadowOf(frame).clickMenuItem(R.id.save_image_btn);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The save toast's text is read as the saved file's path.
        Bitmap saved = decode(ShadowToast.getTextOfLatestToast());
        assertEquals(1080, saved.getWidth()); // the default photo size
        assertEquals(1080, saved.getHeight());
        // The saved image is the canvas scaled by 1080 / 320 = 3.375: pixel 330 matches canvas 98
        // (red) and pixel 750 matches canvas 222 (yellow).
        assertColor(PINK, saved.getPixel(20, 540));
        assertColor(RED, saved.getPixel(330, 330));
        assertColor(YELLOW, saved.getPixel(750, 750));

        shadowOf(frame).clickMenuItem(R.id.share_on_instagram_btn);
        TestSupport.waitFor(() -> shadowOf(frame).peekNextStartedActivity() != null);
        // The started activity carries the actual share intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(frame).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // (750, 330) lies in the top-right quadrant, which is blue.
        assertColor(BLUE, decode(stream.getPath()).getPixel(750, 330));

        shadowOf(frame).clickMenuItem(R.id.share_other_btn);
        TestSupport.waitFor(() -> shadowOf(frame).peekNextStartedActivity() != null);
        share = shadowOf(frame).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The general share names no package, so any app can take it.
        assertNull(share.getPackage());
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());

        click(R.id.image_config_btn);
        click(R.id.flip_h_btn);
        assertQuadrants(BLUE, RED, YELLOW, GREEN);
        // Reset drops the flip and restores the original quadrant order.
        menu(R.id.reset_image_btn);
        assertQuadrants(RED, BLUE, GREEN, YELLOW);
    }

    private void menu(int id) {
        shadowOf(frame).clickMenuItem(id);
        settle();
    }

    private static Bitmap decode(String path) throws IOException {
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void backOrUpClosesAnOpenPanelElseConfirmsTheExit() throws Exception {
        open(TestSupport.picture("f8.jpg"));
        assertTrue(shown(R.id.frames_nav));
        // The first back press only closes the frames panel open at start.
        back(frame);
        assertFalse(shown(R.id.frames_nav));
        assertFalse(frame.isFinishing());
        back(frame);
        // With no panel open, back asks for confirmation, and the negative answer keeps the
        // screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(frame.isFinishing());

        click(R.id.effects_btn);
        assertTrue(shown(R.id.effects_nav));
        // Up (android.R.id.home) behaves like back: it closes the panel first, then confirms the
        // exit.
        menu(android.R.id.home);
        assertFalse(shown(R.id.effects_nav));
        assertFalse(frame.isFinishing());
        menu(android.R.id.home);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(frame.isFinishing());
    }
}

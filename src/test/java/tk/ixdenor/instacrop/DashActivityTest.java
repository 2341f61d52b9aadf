/*
 * Robolectric tests for the photo editor activity and its crop screen. Each test opens the editor
 * on a generated picture, drives one feature through the views a user would press, and then checks
 * pixels, sizes or transforms. Most checks read the displayed bitmap, or render a view to a fresh
 * bitmap and compare colours with a small tolerance. The helpers wait for background work before
 * they return, so any check can read the result of the previous action. Some state sits in static
 * fields, such as layouts, sliders and the current text view, and the tests read it straight from
 * those fields.
 */
package tk.ixdenor.instacrop;

import static android.graphics.Color.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tk.ixdenor.instacrop.DashActivity.*;
import static tk.ixdenor.instacrop.TestSupport.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import com.afollestad.materialdialogs.MaterialDialog;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** The square editor opened as the launcher and a share open it; each action through its own views. */
@RunWith(RobolectricTestRunner.class)
public class DashActivityTest {
    /**
     * GREY is mid-grey, 0x80 in each channel, so a curve's lift or drop shows in every channel; OK
     * is the positive dialog button.
     */
    private static final int GREY = 0xFF808080, OK = AlertDialog.BUTTON_POSITIVE;

    /**
     * Builds the activity and makes it visible, then waits until a drawable reaches the image
     * view, because the picture loads asynchronously. The settle that follows lets the layout and
     * the posted work finish before any size or pixel is read.
     */
    private static DashActivity open(Intent intent) {
        DashActivity a = Robolectric.buildActivity(DashActivity.class, intent).setup().visible().get();
        waitFor(() -> a.imageView.getDrawable() != null);
        settle();
        return a;
    }

    /**
     * The picture's URI goes in the "image_uri" extra, which is the same extra the crop screen is
     * given in the unreadable-picture test.
     */
    private static DashActivity open(Uri picture) {
        return open(new Intent().putExtra("image_uri", picture));
    }

    /**
     * Settles after each click, because many buttons toggle panels or start work that only shows
     * after the looper runs.
     */
    private static void click(DashActivity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** Clicks a tile of a panel that a task fills, then waits for the task's progress dialog to go. */
    private static void tile(ViewGroup panel, int index) {
        // The panel's children are added asynchronously, so it first waits until the wanted index
        // exists. It then waits for the latest dialog to be dismissed, since a tile starts work
        // behind a progress dialog.
        waitFor(() -> panel.getChildCount() > index);
        panel.getChildAt(index).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        settle();
    }

    /**
     * Reads a pixel of the displayed bitmap in that bitmap's own pixels, not in view coordinates.
     * For a 400x300 picture, (280, 200) lies in the bitmap's right half and lower part.
     */
    private static int shown(DashActivity a, int x, int y) {
        return ((BitmapDrawable) a.imageView.getDrawable()).getBitmap().getPixel(x, y);
    }

    /**
     * Renders the view into a bitmap of its current size, so a border, a background, children or a
     * mask drawn by the view are included, unlike shown.
     */
    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * Compares the four 8-bit channels one at a time, at shifts 0, 8, 16 and 24, and allows each
     * to differ by up to 10. The failure message is the actual colour in hex, so RED passes for
     * 0xFFF80503 but fails for 0xFFF01000 on green.
     */
    private static void near(int expected, int actual) {
        for (int s = 0; s < 32; s += 8) assertEquals(Integer.toHexString(actual), expected >>> s & 255, actual >>> s & 255, 10);
    }

    /** A pixel of the picture's view, its border included, on its middle row. */
    private static int ring(DashActivity a, int x) {
        // With a 240-high view, the row read is y 120, so x 2 hits a left border and x 40 hits the
        // picture behind it.
        return draw(a.imageView).getPixel(x, a.imageView.getHeight() / 2);
    }

    private static boolean on(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** A PNG of the bitmap, or with none a file that is no picture. */
    private static Uri file(String name, Bitmap bitmap) throws IOException {
        // Written to the application's cache directory, so that a file URI reaches the activity.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A single byte gives a file that exists but cannot be decoded as an image.
            if (bitmap == null) out.write(1); else bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    private static void suggestedColour() {
        // Commits synchronously, so the flag is stored before the next activity is built and reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("suggested_color", true).commit();
    }

    /**
     * Looks up an id by its resource name, so loops can build names such as "crop_square_btn". It
     * returns 0 if no id has that name.
     */
    private static int id(android.app.Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    private static Bitmap asset(DashActivity a, String folder, int index) throws IOException {
        // Takes the index-th entry of the asset folder's listing, which is the same listing the
        // tests use to count tiles.
        return BitmapFactory.decodeStream(a.getAssets().open(folder + "/" + a.getAssets().list(folder)[index]));
    }

    /** Drags a slider to a value as a finger does: grab, move, release. */
    private static void slide(SeekBar bar, int progress) {
        // setProgress on its own only reports onProgressChanged. Calling the start and stop
        // tracking callbacks around it also runs any code hooked to the grab or the release.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
        settle();
    }

    @Test
    public void loadsThePictureIntoTheSquareOverItsBlurWithTheColourRow() throws Exception {
        // The default test picture appears red on its left and blue on its right at these points.
        DashActivity a = open(picture("d1.jpg"));
        // A 320x240 view in a 320-wide square is centred with (320 - 240) / 2 = 40 above it.
        assertEquals(320, a.imageView.getWidth());
        assertEquals(240, a.imageView.getHeight());
        assertEquals(40, a.imageView.getY(), 0);
        near(RED, shown(a, 40, 120));
        near(BLUE, shown(a, 280, 120));
        // the strips above and below the picture show its blur: red over the left, blue over the right
        Bitmap square = draw(a.rootLayout);
        assertTrue(red(square.getPixel(5, 5)) > 150 && blue(square.getPixel(5, 5)) < 100);
        assertTrue(blue(square.getPixel(314, 314)) > 150 && red(square.getPixel(314, 314)) < 100);
        assertEquals(8, ((ViewGroup) a.findViewById(R.id.colors_layout)).getChildCount());
        assertTrue(on(imageConfigNavLayout));
    }

    @Test
    public void sharedPictureLoadsOverTheSuggestedBackgroundColour() throws Exception {
        suggestedColour();
        // A send intent with EXTRA_STREAM takes the place of the "image_uri" extra.
        DashActivity a = open(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, picture("d1s.jpg", 300, 400, GREEN, GREEN)));
        // A 300x400 portrait picture fits as 240x320 in the 320 square.
        assertEquals(240, a.imageView.getWidth());
        assertEquals(320, a.imageView.getHeight());
        // Pixel (5, 5) of the back view is outside the picture, so it shows the background colour,
        // and green is both halves' colour here.
        near(GREEN, draw(a.backView).getPixel(5, 5));
    }

    @Test
    public void unreadablePictureToastsAndClosesTheEditorAndTheCropScreen() throws Exception {
        Intent bad = new Intent().putExtra("image_uri", file("bad.jpg", null));
        // The activity is not made visible and no drawable is awaited, because it finishes instead
        // of loading.
        DashActivity a = Robolectric.buildActivity(DashActivity.class, bad).setup().get();
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.cant_get_image), ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion can only pass on the crop screen's own toast.
        ShadowToast.reset();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, bad).setup().get();
        // The crop screen is already finishing after setup, with no wait.
        assertTrue(crop.isFinishing());
        assertEquals(a.getString(R.string.cant_get_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachEffectTileAppliesItsCurve() throws Exception {
        DashActivity a = open(picture("d2.jpg", 400, 300, GREY, GREY));
        click(a, R.id.effects_btn);
        assertTrue(on(effectsNavScroll));
        waitFor(() -> a.effectsLayout.getChildCount() > 0);
        // There is one effect tile for each file in the filters asset folder.
        assertEquals(a.getAssets().list("filters").length, a.effectsLayout.getChildCount());
        // at mid-grey 1_warm lifts red and lowers blue, 2_cool the reverse, 3_fade lifts the dark end
        int[] expected = {rgb(150, 128, 110), rgb(110, 128, 150), rgb(135, 135, 135)};
        for (int i = 0; i < 3; i++) {
            // The tiles are applied in turn to the same view, and each expected colour is read
            // after its own tile.
            tile(a.effectsLayout, i);
            near(expected[i], shown(a, 160, 120));
        }
    }

    @Test
    public void leakTileBlendsTheLeakInAndNoneRestores() throws Exception {
        DashActivity a = open(picture("d3.jpg", 400, 300, GREY, GREY));
        int before = shown(a, 160, 120);
        click(a, R.id.leaks_btn);
        assertTrue(on(leaksNavLayout));
        waitFor(() -> a.leaksLayout.getChildCount() > 0);
        // Tile 0 is the extra "none" tile, and the asset tiles follow it.
        assertEquals(1 + a.getAssets().list("leaks").length, a.leaksLayout.getChildCount());
        tile(a.leaksLayout, 1);
        int leaked = shown(a, 160, 120);
        // The sum of the channels must pass 3 * 128 + 30 = 414, at least 30 above mid-grey, so the
        // leak has brightened the centre.
        assertTrue(red(leaked) + green(leaked) + blue(leaked) > 3 * 128 + 30);
        tile(a.leaksLayout, 0);
        // The none tile brings back exactly the pixel from before the leak, not just a near one.
        assertEquals(before, shown(a, 160, 120));
    }

    @Test
    public void fillFitScaleFlipAndRotate() throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(BLUE);
        // A default Paint draws black, so the top-left 200x150 quarter turns black and the rest
        // stays blue.
        new Canvas(picture).drawRect(0, 0, 200, 150, new Paint());
        DashActivity a = open(file("d4.png", picture));
        click(a, R.id.image_screen_btn);
        // Fill scales the 320x240 view by 320 / 240 so that it covers the square's height; a
        // second press fits it again.
        assertEquals(320f / 240, a.imageView.getScaleX(), 0.001);
        click(a, R.id.image_screen_btn);
        assertEquals(1, a.imageView.getScaleX(), 0);
        assertEquals(40, a.imageView.getY(), 0);
        click(a, R.id.scale_btn);
        assertTrue(on(slidersLayout) && on(scaleSlider));
        slide(scaleSlider, 300);
        // The slider values are checked only at these two points: 300 gives 1.5 and 20 gives 0.5.
        assertEquals(1.5, a.imageView.getScaleX(), 0.001);
        slide(scaleSlider, 20);
        assertEquals(0.5, a.imageView.getScaleX(), 0.001);
        // the black quarter goes from the top left to the top right (its blur too), then to the bottom right
        click(a, R.id.flip_h_btn);
        near(BLUE, shown(a, 40, 40));
        near(BLACK, shown(a, 280, 40));
        // The blur bitmap's top row near x 150 has almost no blue, which shows the background was
        // flipped with the picture.
        assertEquals(0, blue(((BitmapDrawable) a.backView.getDrawable()).getBitmap().getPixel(150, 5)), 30);
        click(a, R.id.flip_v_btn);
        near(BLUE, shown(a, 280, 40));
        near(BLACK, shown(a, 280, 200));
        // an effect applied afterwards keeps the flips
        click(a, R.id.effects_btn);
        // Tile 2 is applied after both flips. Blue stays top left and black stays bottom right, so
        // the effect worked on the flipped bitmap.
        tile(a.effectsLayout, 2);
        assertTrue(blue(shown(a, 40, 40)) > 200 && blue(shown(a, 280, 200)) < 60);
        click(a, R.id.rotate45_btn);
        // Two 45-degree presses make 180 degrees, and the back view turns with the picture.
        click(a, R.id.rotate45_btn);
        assertEquals(180, a.imageView.getRotation(), 0);
        assertEquals(180, a.backView.getRotation(), 0);
    }

    @Test
    public void cropToEachRatioReplacesThePictureAndCancelKeepsIt() throws Exception {
        DashActivity a = open(picture("d4c.jpg", 400, 200, RED, BLUE));
        click(a, R.id.image_crop_btn);
        // The crop screen is started for a result, and the test replays that result by hand with
        // receiveResult.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), started.getComponent().getClassName());
        // cancel keeps the 2:1 picture, free crops keep its shape, each ratio gives its own
        String[] buttons = {"cancel", "free", "square", "43", "34", "169", "916"};
        float[] ratios = {2, 2, 1, 4 / 3f, 3 / 4f, 16 / 9f, 9 / 16f};
        for (int i = 0; i < buttons.length; i++) {
            // A new crop screen is built from the same intent for each ratio, so each crop starts
            // from whatever the editor sent.
            CropActivity crop = Robolectric.buildActivity(CropActivity.class, started).setup().visible().get();
            crop.findViewById(id(crop, "crop_" + buttons[i] + "_btn")).performClick();
            // Cancel finishes the screen on its own, while the other buttons choose a ratio and
            // need the done button.
            if (i > 0) crop.findViewById(R.id.crop_done_btn).performClick();
            assertTrue(crop.isFinishing());
            shadowOf(a).receiveResult(started, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            settle();
            // Results arrive in order, so each ratio is checked on the picture the previous result
            // left behind. A 0.03 tolerance covers rounding of whole pixels.
            assertEquals(ratios[i], (float) a.imageView.getWidth() / a.imageView.getHeight(), 0.03);
        }
        // the middle 9:16 of the picture, centred in the square
        assertEquals(320, a.imageView.getHeight());
        // A 9:16 crop 320 high is 180 wide and is centred at (320 - 180) / 2 = 70.
        assertEquals(70, a.imageView.getX(), 1);
        // At x 20 of the cropped bitmap the red half still shows; x 160 falls in the blue half.
        near(RED, shown(a, 20, 160));
        near(BLUE, shown(a, 160, 160));
        // the image matrix places the last crop alone, as the view does
        float[] m = new float[9];
        a.imageMatrix.getValues(m);
        assertEquals(70, m[Matrix.MTRANS_X], 1);
        assertEquals(0, m[Matrix.MTRANS_Y], 0);
    }

    @Test
    public void storePacksWithTheirFolderGoneOrAnUnreadablePictureShowNothingAndCloseTheirProgress() throws Exception {
        // Sets up the packs these tiles open: a background pack and a sticker pack with no folder,
        // and packs whose pictures cannot be read.
        TestSupport.goneAndBadPacks();
        DashActivity a = open(picture("d13.jpg"));
        click(a, R.id.background_btn);
        tile(packLayout, 3); // bg_gone: each pack goes in at 2
        // The pack with no folder opens with no tiles.
        assertEquals(0, inLayout.getChildCount());
        click(a, R.id.backgrounds_back_btn);
        tile(packLayout, 2);
        Drawable before = a.backView.getDrawable();
        tile(inLayout, 0);
        // Choosing an unreadable pattern leaves the same background drawable in place.
        assertSame(before, a.backView.getDrawable());
        click(a, R.id.stickers_btn);
        GridView grid = a.findViewById(R.id.stickers_grid);
        tile(stickersButtonsLayout, 1); // st_gone: each pack goes in at 0
        assertEquals(0, grid.getCount());
        tile(stickersButtonsLayout, 0);
        // The unreadable sticker pack still lists one item, but tapping it adds no sticker.
        waitFor(() -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        settle();
        assertEquals(0, a.stickerViews.size());
    }

    @Test
    public void backgroundColourEachPackAndRemove() throws Exception {
        DashActivity a = open(picture("d5.jpg"));
        click(a, R.id.background_btn);
        assertTrue(on(backgroundsNavLayout) && on(packNavLayout));
        click(a, R.id.backgrounds_color_btn);
        // Sets red through the colour picker dialog, which is driven by the shared helper.
        pickRed();
        near(RED, draw(a.backView).getPixel(5, 5));
        for (String pack : new String[] {"dots", "lines", "love", "objects", "patterns"}) {
            click(a, id(a, "backgrounds_" + pack + "_btn"));
            assertTrue(on(inNavLayout) && !on(packNavLayout));
            waitFor(() -> inLayout.getChildCount() > 0);
            assertEquals(a.getAssets().list("backgrounds/" + pack).length - 1, inLayout.getChildCount());
            tile(inLayout, 0);
            // the pack's first pattern (its cover sorts after it) is tiled over the whole square
            Bitmap pattern = asset(a, "backgrounds/" + pack, 0);
            // A tiled pattern repeats every width and height, so (10 + w, 10 + 2h) in the back
            // view must match the pattern's own (10, 10).
            near(pattern.getPixel(10, 10), draw(a.backView).getPixel(10 + pattern.getWidth(), 10 + 2 * pattern.getHeight()));
            click(a, R.id.backgrounds_back_btn);
            assertTrue(on(packNavLayout));
        }
        click(a, R.id.backgrounds_remove_btn);
        // Removing the background leaves the back view drawing white, not transparent.
        assertEquals(WHITE, draw(a.backView).getPixel(5, 5));
    }

    @Test
    public void textAddEditStyleMoveAndRemove() throws Exception {
        DashActivity a = open(picture("d6.jpg"));
        click(a, R.id.text_btn);
        // Types into the text dialog, and the new text view is added to the root layout and kept
        // in titleText.
        type("Hi");
        TextView text = titleText;
        assertSame(a.rootLayout, text.getParent());
        assertEquals("Hi", text.getText().toString());
        assertEquals(WHITE, text.getCurrentTextColor());
        assertTrue(on(textNavLayout) && on(fontsNavLayout));
        click(a, R.id.text_type_btn);
        // Editing opens the input dialog already filled with the current text.
        assertEquals("Hi", ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().getText().toString());
        type("Yo");
        assertEquals("Yo", text.getText().toString());
        click(a, R.id.text_color_btn);
        pickRed();
        near(RED, text.getCurrentTextColor());
        click(a, R.id.text_fill_btn);
        pickRed();
        near(RED, ((ColorDrawable) text.getBackground()).getColor());
        float size = text.getTextSize();
        click(a, R.id.text_plus_btn);
        // Each plus or minus press changes the text size by 3, so one plus and then two minuses
        // end 3 below the start.
        assertEquals(size + 3, text.getTextSize(), 0.01);
        click(a, R.id.text_minus_btn);
        click(a, R.id.text_minus_btn);
        assertEquals(size - 3, text.getTextSize(), 0.01);
        float width = text.getPaint().measureText("Yo");
        click(a, R.id.text_font_btn);
        waitFor(() -> a.fontsLayout.getChildCount() > 0);
        assertEquals(a.getAssets().list("fonts").length, a.fontsLayout.getChildCount());
        a.fontsLayout.getChildAt(0).performClick();
        // The font loads asynchronously, so the test waits until the measured width of "Yo"
        // changes.
        waitFor(() -> text.getPaint().measureText("Yo") != width);
        // a second text takes the selection; a tap on the first takes it back
        click(a, R.id.text_btn);
        type("B");
        assertNotSame(text, titleText);
        click(a, R.id.effects_btn);
        // Tapping a text gives it the selection back and brings its text panel over any other
        // panel that is open.
        text.dispatchTouchEvent(touch(ACTION_DOWN, 5, 5));
        settle();
        assertSame(text, titleText);
        assertTrue(on(textNavLayout) && !on(effectsNavScroll));
        text.dispatchTouchEvent(touch(ACTION_MOVE, 35, 25));
        text.dispatchTouchEvent(touch(ACTION_UP, 35, 25));
        // Dragging one finger from (5, 5) to (35, 25) moves the text by (30, 20).
        assertEquals(30, text.getTranslationX(), 0.01);
        assertEquals(20, text.getTranslationY(), 0.01);
        // two fingers 20 px apart across, then 40 px apart upright: twice the size, a quarter turn
        text.dispatchTouchEvent(touch(ACTION_DOWN, 10, 10));
        // The second finger goes down at (30, 10). A move to (10, 50) doubles the distance from 20
        // to 40 and turns the line between the fingers by 90 degrees.
        text.dispatchTouchEvent(touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 10, 10, 30, 10));
        text.dispatchTouchEvent(touch(ACTION_MOVE, 10, 10, 10, 50));
        assertEquals(2, text.getScaleX(), 0.01);
        // Only the size of the angle is checked, because its sign depends on how the angle is
        // measured.
        assertEquals(90, Math.abs(text.getRotation()), 0.01);
        click(a, R.id.text_remove_btn);
        // Removing a text hides it with GONE instead of detaching it.
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void bordersNoneBlackFramesSwatchesPickerAndWidth() throws Exception {
        DashActivity a = open(picture("d7.jpg"));
        click(a, R.id.borders_btn);
        waitFor(() -> a.bordersLayout.getChildCount() > 0);
        // There are two tiles for none and the coloured ring, then one for each frame resource.
        assertEquals(2 + FilterIcons.borderIds.length, a.bordersLayout.getChildCount());
        tile(a.bordersLayout, 1);
        assertTrue(on(colorsNavLayout));
        // a 10 px black ring around the picture
        assertEquals(BLACK, ring(a, 2));
        near(RED, ring(a, 40));
        ViewGroup colours = a.findViewById(R.id.colors_layout);
        SeekBar width = a.findViewById(R.id.border_weight_slider);
        // Colour row child 1 gives white, and child 0 opens the picker.
        colours.getChildAt(1).performClick();
        assertEquals(WHITE, ring(a, 2));
        slide(width, 4);
        // With the slider at 4 the ring narrows, so x 2 is still border and x 7 is picture.
        assertEquals(WHITE, ring(a, 2));
        near(RED, ring(a, 7));
        colours.getChildAt(0).performClick();
        pickRed();
        near(RED, ring(a, 2));
        slide(width, 8);
        near(RED, ring(a, 7));
        // Picking the black ring tile again resets the colour to black before the width is set to
        // 25; pixel 22 is then border and 28 is picture.
        tile(a.bordersLayout, 1);
        slide(width, 25);
        assertEquals(BLACK, ring(a, 22));
        near(RED, ring(a, 28));
        for (int i = 0; i < FilterIcons.borderIds.length; i++) {
            tile(a.bordersLayout, 2 + i);
            // Frame tiles hide the colour row, because frames draw their own bitmap.
            assertFalse(on(colorsNavLayout));
            // The frame's pixel at (1, 48) must appear at x 1 of the view's middle row.
            assertEquals(BitmapFactory.decodeResource(a.getResources(), FilterIcons.borderIds[i]).getPixel(1, 48), ring(a, 1));
        }
        tile(a.bordersLayout, 0);
        // The none tile leaves a fully transparent pixel where the ring was.
        assertEquals(0, ring(a, 2));
    }

    @Test
    public void stickersFromEachSetAddMoveResizeAndDelete() throws Exception {
        DashActivity a = open(picture("d8.jpg"));
        click(a, R.id.stickers_btn);
        assertTrue(on(stickersNavLayout));
        GridView grid = a.findViewById(R.id.stickers_grid);
        for (String set : new String[] {"smiley", "nature", "places", "objects", "symbols", "special"}) {
            click(a, id(a, set + "_emoji_btn"));
            // The adapter loads each set asynchronously, so the test waits until its folder names
            // the set before it counts the items.
            waitFor(() -> ("emoji/" + set).equals(((StickerAdapter) grid.getAdapter()).folder));
            assertEquals(a.getAssets().list("stickers/emoji/" + set).length, grid.getCount());
        }
        // The loop ends on the special set, so grid item 0 is that set's first sticker, which is
        // the asset compared below.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        settle();
        assertFalse(on(stickersNavLayout));
        // The new sticker is the last child added to the root layout.
        CollageItem item = (CollageItem) a.rootLayout.getChildAt(a.rootLayout.getChildCount() - 1);
        near(asset(a, "stickers/emoji/special", 0).getPixel(24, 24), draw(a.rootLayout).getPixel(160, 160));
        // A device's window holds the status bar over the action bar, which the editor's touch mapping counts on
        a.getWindow().getDecorView().setPadding(0, a.statusBarHeight, 0, 0);
        settle();
        int[] at = new int[2];
        // The activity's dispatchTouchEvent takes window coordinates, so each square point is
        // offset by the root layout's position in the window.
        a.rootLayout.getLocationInWindow(at);
        // one finger drags it 40 px left; its bottom-right handle pulled out makes it twice as big
        for (float[] drag : new float[][] {{160, 170, 120, 170}, {144, 184, 168, 208}}) {
            a.dispatchTouchEvent(touch(ACTION_DOWN, at[0] + drag[0], at[1] + drag[1]));
            a.dispatchTouchEvent(touch(ACTION_MOVE, at[0] + drag[2], at[1] + drag[3]));
            a.dispatchTouchEvent(touch(ACTION_UP, at[0] + drag[2], at[1] + drag[3]));
        }
        RectF box = item.getContentRect();
        assertEquals(120, box.centerX(), 0.5);
        assertEquals(160, box.centerY(), 0.5);
        assertEquals(96, box.width(), 0.5);
        // its delete icon on the top-left corner removes it
        a.dispatchTouchEvent(touch(ACTION_DOWN, at[0] + box.left, at[1] + box.top));
        assertNull(item.getParent());
        assertEquals(0, a.stickerViews.size());
    }

    @Test
    public void masksNoneAndEach() throws Exception {
        DashActivity a = open(picture("d9.jpg"));
        click(a, R.id.masks_btn);
        assertTrue(on(masksNavLayout));
        waitFor(() -> a.masksLayout.getChildCount() > 0);
        assertEquals(1 + FilterIcons.maskIds.length, a.masksLayout.getChildCount());
        for (int i = 0; i < FilterIcons.maskIds.length; i++) {
            tile(a.masksLayout, 1 + i);
            // the picture fills the square and shows only through the mask
            assertEquals(320f / 240, a.imageView.getScaleX(), 0.001);
            Bitmap mask = BitmapFactory.decodeResource(a.getResources(), FilterIcons.maskIds[i]);
            Bitmap masked = draw(a.imageLayout);
            for (int[] p : new int[][] {{2, 2}, {160, 160}, {300, 20}})
                assertEquals(alpha(mask.getPixel(p[0] * 96 / 320, p[1] * 96 / 320)) > 128, alpha(masked.getPixel(p[0], p[1])) > 128);
        }
        tile(a.masksLayout, 0);
        // With no mask the corner of the image layout is fully opaque again.
        assertEquals(255, alpha(draw(a.imageLayout).getPixel(2, 2)));
    }

    @Test
    public void blurAndItsRadiusSlider() throws Exception {
        suggestedColour();
        DashActivity a = open(picture("d10.jpg"));
        click(a, R.id.blur_btn);
        // The blur button starts blurring behind a progress dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the blur runs in the background
        settle();
        assertTrue(on(slidersLayout) && on(blurSlider));
        Bitmap blur = ((BitmapDrawable) a.backView.getDrawable()).getBitmap();
        // The blurred background bitmap is 160 wide, half the 320 square.
        assertEquals(160, blur.getWidth());
        // 20 px left of the red/blue edge of the half-size copy: pure red at radius 10, mixed at 25
        near(RED, blur.getPixel(60, 60));
        slide(blurSlider, 25);
        // A larger radius pulls blue from the right half into that red pixel.
        assertTrue(blue(((BitmapDrawable) a.backView.getDrawable()).getBitmap().getPixel(60, 60)) > 10);
    }

    @Test
    public void saveSharesAndReset() throws Exception {
        DashActivity a = open(picture("d11.jpg"));
        shadowOf(a).clickMenuItem(R.id.save_image_btn);
        // A toast marks the end of the save, and its text is read as the path of the saved file.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(ShadowToast.getTextOfLatestToast()));
        // The saved image is 1080x1080 whatever the view's size. Pixels 100 and 980 fall in the
        // red and blue halves.
        assertEquals(1080, saved.getWidth());
        assertEquals(1080, saved.getHeight());
        near(RED, saved.getPixel(100, 540));
        near(BLUE, saved.getPixel(980, 540));
        ShadowToast.reset();
        shadowOf(a).clickMenuItem(R.id.share_on_instagram_btn);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", share.getPackage());
        assertNotNull(BitmapFactory.decodeStream(new FileInputStream(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath())));
        // Sharing to that app shows no toast, while the general share below toasts the file's
        // path.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(a).clickMenuItem(R.id.share_other_btn);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The general share has no target package, so the chooser lists any app that accepts it.
        assertNull(share.getPackage());
        assertEquals(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath(), ShadowToast.getTextOfLatestToast());
        click(a, R.id.flip_h_btn);
        click(a, R.id.rotate45_btn);
        shadowOf(a).clickMenuItem(R.id.reset_image_btn);
        near(RED, shown(a, 40, 120));
        assertEquals(0, a.imageView.getRotation(), 0);
        // Reset undoes the flip and the rotation and clears the background to a transparent pixel.
        assertEquals(0, draw(a.backView).getPixel(5, 5));
    }

    @Test
    public void backAndUpCloseAnOpenPanelElseConfirmTheExit() throws Exception {
        DashActivity a = open(picture("d12.jpg"));
        assertTrue(on(imageConfigNavLayout));
        Dialog last = ShadowDialog.getLatestDialog();
        // The first back press only closes the open panel and shows no dialog, so the latest
        // dialog stays the same one.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertFalse(on(imageConfigNavLayout));
        assertSame(last, ShadowDialog.getLatestDialog());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.confirm_close_body), shadowOf(confirm).getMessage().toString());
        // The negative button keeps the editor open and dismisses the dialog.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(a.isFinishing() || confirm.isShowing());
        click(a, R.id.background_btn);
        // Up behaves like back: it closes the backgrounds panel first, with no new confirmation.
        shadowOf(a).clickMenuItem(android.R.id.home);
        settle();
        assertFalse(on(backgroundsNavLayout));
        assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(a).clickMenuItem(android.R.id.home);
        // With no panel open, up asks for confirmation, and the positive button finishes the
        // activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(OK).performClick();
        settle();
        assertTrue(a.isFinishing());
    }
}

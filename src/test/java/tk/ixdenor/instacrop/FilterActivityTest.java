/*
 * Drives FilterActivity under Robolectric with a generated 400 x 300 picture whose left and right
 * halves have two known colours, and compares what the screen shows with CropUtils.applyEffect on
 * the same input. Helpers open the activity, read the bitmap held by the main image view, and
 * click an effect tile or drag a slider thumb with real touch events. After each action they wait
 * until the shown bitmap object is replaced, because the new result is set only when its work has
 * finished. Bitmaps are compared at sampled pixels, and single colours through
 * TestSupport.assertColor.
 */
package tk.ixdenor.instacrop;

import static org.junit.Assert.*;
import static tk.ixdenor.instacrop.TestSupport.assertColor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The filter screen: FilterActivity started with `image_uri`; the screen is 320 px wide, so the picture's long side is 320. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    /**
     * The two halves of every test picture; after scaling to 320 x 240, the sample point x 80 lies
     * in the LEFT half and x 240 in the RIGHT half.
     */
    private static final int LEFT = Color.rgb(200, 100, 50), RIGHT = Color.rgb(50, 100, 200);
    // The tiles' codes, in the order FilterActivity lays them out.
    private static final String[] CODES = {"g_1_#FFFFFF", "g_1_#FFD8DD", "c_40_#FDFFD8", "b_60_#D8DAFF", "s_0_#DAFFD8", "g_1.2_#DAFFD8",
            "c_30_#FFD8DD", "b_30_#FDFFD8", "s_0_#D8DAFF", "g_1.2_#D8DAFF", "c_60_#DAFFD8", "b_40_#FFD8DD", "s_0_#FDFFD8", "g_1.2_#FDFFD8",
            "c_60_#D8DAFF", "b_40_#DAFFD8", "s_0_#FFD8DD"};
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; each test opens its own activity.
     */
    private FilterActivity filter;

    private void open(Uri picture) {
        // setup() runs create, start and resume, and visible() attaches the window so views are
        // measured and laid out, which the screenshots and slider widths rely on.
        filter = Robolectric.buildActivity(FilterActivity.class, new Intent(app, FilterActivity.class).putExtra("image_uri", picture)).setup().visible().get();
    }

    private Bitmap shown() {
        Drawable d = ((ImageView) filter.findViewById(R.id.imgView)).getDrawable();
        // Null until the picture has loaded, or while the view holds a drawable that is not a
        // bitmap; the tests wait on this.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private static Bitmap icon(android.view.View tile) {
        return ((BitmapDrawable) ((ImageView) tile).getDrawable()).getBitmap();
    }

    private Bitmap tile(int i) {
        // Kept so the wait can spot a new bitmap object; comparing references rather than pixels
        // still works when an effect leaves the colours as they were.
        Bitmap before = shown();
        ((ViewGroup) filter.findViewById(R.id.effects_layout)).getChildAt(i).performClick();
        TestSupport.waitFor(() -> shown() != before);
        return shown();
    }

    /** Drags the slider's thumb to the given fraction of its track, as a finger does, and returns what is shown then. */
    private Bitmap slide(int id, float fraction) {
        SeekBar bar = filter.findViewById(id);
        // Example: a 220 px bar with 10 px padding on each side and fraction 1 gives x = 10 + 1 *
        // 200 = 210, the right end of the track; y is the bar's vertical middle.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()), y = bar.getHeight() / 2f;
        Bitmap before = shown();
        // Down, move and up at one point let the SeekBar set its progress from x, as a tap does.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // Confirms the touch landed as intended: fraction 1 must give the maximum progress, and
        // fraction 0 must give 0.
        assertEquals(Math.round(fraction * bar.getMax()), bar.getProgress());
        TestSupport.waitFor(() -> shown() != before);
        return shown();
    }

    /**
     * Overloads JUnit's assertSame for two Bitmaps. It compares the widths and a grid of pixels
     * stepped by a quarter of each side from 5 px, so a 320 x 240 bitmap is probed at x 5, 85,
     * 165, 245 and y 5, 65, 125, 185; heights are not compared directly.
     */
    private static void assertSame(Bitmap expected, Bitmap actual) {
        assertEquals(expected.getWidth(), actual.getWidth());
        for (int x = 5; x < expected.getWidth(); x += expected.getWidth() / 4)
            for (int y = 5; y < expected.getHeight(); y += expected.getHeight() / 4)
                assertEquals(expected.getPixel(x, y), actual.getPixel(x, y));
    }

    private static int map(int color, java.util.function.IntUnaryOperator channel) {
        // Applies one channel function to red, green and blue alike and drops alpha; the slider
        // tests build their expected colours this way.
        return Color.rgb(channel.applyAsInt(Color.red(color)), channel.applyAsInt(Color.green(color)), channel.applyAsInt(Color.blue(color)));
    }

    @Test
    public void thePictureShowsAtScreenSizeAndEachTileShowsItsEffect() throws Exception {
        open(TestSupport.picture("e1.jpg", 400, 300, LEFT, RIGHT));
        TestSupport.waitFor(() -> shown() != null);
        Bitmap picture = shown();
        // A 400 x 300 picture scaled so its long side is 320 becomes 320 x 240.
        assertEquals(320, picture.getWidth());
        assertEquals(240, picture.getHeight());
        Bitmap screen = TestSupport.screenshot(filter);
        int[] at = new int[2];
        // Window coordinates of the image view, so screenshot pixels can be read relative to it.
        filter.findViewById(R.id.imgView).getLocationInWindow(at);
        // Fitted in the square image area: the picture's top rows (the tools panel covers its lower part on this screen).
        assertColor(LEFT, screen.getPixel(at[0] + 80, at[1] + 60));
        assertColor(RIGHT, screen.getPixel(at[0] + 240, at[1] + 60));

        ViewGroup tiles = filter.findViewById(R.id.effects_layout);
        assertEquals(CODES.length, tiles.getChildCount());
        // Tile icons are the effects applied to this bundled asset, so each icon is checked
        // against applyEffect on it.
        Bitmap back = BitmapFactory.decodeStream(app.getAssets().open("effectsback.png"));
        // Only the first five tiles get a fixed colour at (80, 120); the others are checked only
        // against applyEffect.
        int[] expected = {LEFT, Color.rgb(200, 85, 43), Color.rgb(227, 90, 16), Color.rgb(216, 137, 110), Color.rgb(101, 118, 100)};
        for (int i = 0; i < CODES.length; i++) {
            assertSame(CropUtils.applyEffect(back, CODES[i]), icon(tiles.getChildAt(i)));
            Bitmap effect = tile(i);
            // Each tile's result equals its effect applied to the screen-sized picture, not to the
            // effect shown before it.
            assertSame(CropUtils.applyEffect(picture, CODES[i]), effect);
            if (i < expected.length) assertColor(expected[i], effect.getPixel(80, 120)); // original, tint, contrast, brightness, grey
        }
    }

    /** Each slider adjusts the current effect (brightness +60 tinted: (216, 137, 110) on the left half). */
    @Test
    public void eachSliderShowsItsAdjustmentOfTheCurrentEffect() throws Exception {
        open(TestSupport.picture("e1s.jpg", 400, 300, LEFT, RIGHT));
        TestSupport.waitFor(() -> shown() != null);
        // Tile 3 gives the (216, 137, 110) left-half colour named in this test's doc.
        Bitmap effect = tile(3);
        int e = effect.getPixel(80, 120), right = effect.getPixel(240, 120);
        // With the slider at its maximum, each channel of the effect's colour rises by 50, capped
        // at 255.
        assertColor(map(e, v -> Math.min(255, v + 50)), slide(R.id.brightness_slider, 1).getPixel(80, 120));
        // Saturation 0 yields the luminance grey: from (216, 137, 110), 0.213 * 216 + 0.715 * 137
        // + 0.072 * 110 = 46.0 + 98.0 + 7.9, which rounds to 152.
        int grey = Math.round(0.213f * Color.red(e) + 0.715f * Color.green(e) + 0.072f * Color.blue(e));
        assertColor(Color.rgb(grey, grey, grey), slide(R.id.saturation_slider, 0).getPixel(80, 120));
        // Each channel becomes 255 * sqrt(v / 255); for example, blue 110 gives 255 * 0.657, which
        // is about 167.
        assertColor(map(e, v -> (int) Math.round(255 * Math.sqrt(v / 255.0))), slide(R.id.gamma_slider, 1).getPixel(80, 120)); // gamma 2
        assertColor(Color.rgb(161, 157, 76), slide(R.id.contrast_slider, 1).getPixel(80, 120)); // tint: hue turned by 50 degrees
        Bitmap sharp = slide(R.id.sharp_slider, 0); // the strongest: the edge between the halves overshoots
        // Far from the edge, the sharpened flat half differs from the effect by only +1 per
        // channel.
        assertColor(map(e, v -> v + 1), sharp.getPixel(80, 120));
        int max = 0, min = 255;
        // The halves meet at x 160, so x 150..169 straddles the edge. Overshoot shows as red more
        // than 25 above the left colour and more than 25 below the right colour.
        for (int x = 150; x < 170; x++) {
            max = Math.max(max, Color.red(sharp.getPixel(x, 120)));
            min = Math.min(min, Color.red(sharp.getPixel(x, 120)));
        }
        assertTrue(max > Color.red(e) + 25 && min < Color.red(right) - 25);
    }

    /** Before any tile the sliders adjust the picture; sliders replace each other's result; a tile starts from the picture. */
    @Test
    public void slidersDoNotAddUpAndTilesStartFromThePicture() throws Exception {
        open(TestSupport.picture("e1b.jpg", 400, 300, LEFT, RIGHT));
        TestSupport.waitFor(() -> shown() != null);
        Bitmap picture = shown();
        int p = picture.getPixel(80, 120);
        // No tile is chosen yet, so the slider works on the picture itself; at 0, brightness
        // lowers each channel by 50, floored at 0.
        assertColor(map(p, v -> Math.max(0, v - 50)), slide(R.id.brightness_slider, 0).getPixel(80, 120));
        // The gamma result is built from the picture, not from the darkened image shown just
        // before.
        assertColor(map(p, v -> (int) Math.round(255 * Math.sqrt(v / 255.0))), slide(R.id.gamma_slider, 1).getPixel(80, 120));
        // A tile chosen after the sliders shows its effect on the unadjusted picture.
        assertSame(CropUtils.applyEffect(picture, CODES[1]), tile(1));
    }

    @Test
    public void anUnreadablePictureIsToldAndTheScreenCloses() {
        // This file is never created, so loading fails.
        open(Uri.fromFile(new File(app.getFilesDir(), "missing.jpg")));
        TestSupport.waitFor(() -> filter.isFinishing());
        assertEquals(app.getString(R.string.cant_get_image), ShadowToast.getTextOfLatestToast());
    }
}

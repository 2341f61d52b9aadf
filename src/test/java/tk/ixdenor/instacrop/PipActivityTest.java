/*
 * Starts PipActivity with an image_uri and checks what its window draws, reading screenshot pixels
 * at canvas coordinates offset by the root view's window position. Helpers translate canvas points
 * into window touches, write PNG fixtures under filesDir, and seed the pips_store_in and
 * stickers_store_in preferences before the activity opens. Panels and views are read through
 * static fields of PipActivity such as pipLayout, pipNav and blurBar, alongside instance fields
 * like root and effectsLayout. start turns the status bar on and the After method turns it off, so
 * each test opens the activity through start.
 */
package tk.ixdenor.instacrop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tk.ixdenor.instacrop.TestSupport.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Picture-in-picture on PipActivity started as MainActivity starts it, with image_uri = a red|blue
 * 400 x 300 picture. The canvas (root) is 320 x 320; pip1 covers x 43-269, y 56-264 of it.
 */
@RunWith(RobolectricTestRunner.class)
public class PipActivityTest {
    /**
     * YELLOW is the colour the first smiley sticker shows at its centre, and CYAN the colour of
     * the first sticker in the special set.
     */
    private static final int CYAN = Color.rgb(0, 188, 212), YELLOW = Color.rgb(255, 235, 59);
    private PipActivity a;

    @org.junit.After
    public void noStatusBar() throws Exception {
        TestSupport.statusBar(false);
    }

    private void start(Uri picture) throws Exception {
        // The status bar is shown before building, so root sits below it in the window and px and
        // touch must add root's window offset.
        TestSupport.statusBar(true);
        a = Robolectric.buildActivity(PipActivity.class, new Intent(RuntimeEnvironment.getApplication(), PipActivity.class)
                .putExtra("image_uri", picture)).setup().visible().get();
    }

    private void open(Uri picture) throws Exception {
        start(picture);
        // The pip thumbnails appear once loading has finished, so waiting for them means the
        // picture is in place.
        TestSupport.waitFor(() -> PipActivity.pipLayout.getChildCount() > 0);
        settle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** The colour the screen shows at (x, y) of the canvas. */
    private int px(int x, int y) {
        int[] at = new int[2];
        // Canvas points become window points by adding root's location; if root sat at (0, 75),
        // px(100, 150) would read screenshot pixel (100, 225).
        a.root.getLocationInWindow(at);
        return TestSupport.screenshot(a).getPixel(at[0] + x, at[1] + y);
    }

    /** A touch event through the window, one (x, y) canvas pair per finger. */
    private void touch(int action, float... xy) {
        int[] at = new int[2];
        a.root.getLocationInWindow(at);
        // Cloning keeps the caller's array unchanged; even indices are x and get at[0], odd
        // indices are y and get at[1], so every finger's pair is shifted.
        float[] xys = xy.clone();
        for (int i = 0; i < xys.length; i++) xys[i] += at[i % 2];
        a.dispatchTouchEvent(TestSupport.touch(action, xys));
    }

    private void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        // Five moves at fifths of the way; drag(160, 170, 220, 170) passes x 172, 184, 196, 208
        // and ends at 220.
        for (int i = 1; i <= 5; i++) touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
        touch(MotionEvent.ACTION_UP, x1, y1);
        settle();
    }

    private static Uri png(String path, Bitmap b) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), path);
        // Creates the folders for nested paths such as pips/301.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so fixture colours survive exactly, unlike a JPEG.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static Bitmap read(String path) throws Exception {
        assertTrue(path, new File(path).isFile());
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** A downloaded pip as the store leaves it (files under filesDir, conf in pips_store_in, numeric id): top-left 160 x 160. */
    private static void storePip() throws Exception {
        // The mask is copied before the green pixel is set, so it starts fully transparent and is
        // then filled black; the frame keeps one green pixel at its top-right corner.
        Bitmap frame = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), mask = frame.copy(frame.getConfig(), true);
        frame.setPixel(9, 0, Color.GREEN);
        mask.eraseColor(Color.BLACK);
        png("pips/301/frame.png", frame);
        png("pips/301/mask.png", mask);
        // One stored pip with numeric id 301, pointing at the two files just written.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("pips_store_in",
                "[{\"id\":301,\"assets\":\"0\",\"frame\":\"pips/301/frame.png\",\"mask\":\"pips/301/mask.png\","
                        + "\"thumb\":\"pips/301/mask.png\",\"width\":400,\"height\":400,\"top\":0,\"left\":0}]").commit();
    }

    @Test
    public void thePictureSitsInThePipFrameOverItsBlurredCopy() throws Exception {
        open(TestSupport.picture("pip.jpg"));
        assertTrue(near(px(100, 150), Color.RED) && near(px(200, 150), Color.BLUE)); // the photo, split at the pip's middle
        assertTrue(near(px(150, 150), Color.RED));      // sharp: the background is purple there
        assertTrue(near(px(46, 150), Color.WHITE));     // pip1's frame
        int back = px(160, 20);                         // above the pip, the blurred background mixes red and blue
        assertTrue(Color.red(back) > 60 && Color.blue(back) > 60);
        // The left and right edges show the blurred background, still red on the left and blue on
        // the right.
        assertTrue(near(px(10, 150), Color.RED) && near(px(310, 150), Color.BLUE));
        // The pip panel is open once the picture has loaded.
        assertEquals(View.VISIBLE, PipActivity.pipNav.getVisibility());
    }

    @Test
    public void anUnreadablePictureSaysSoAndCloses() throws Exception {
        // The file is never written, so the activity cannot read the picture.
        start(Uri.fromFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.jpg")));
        TestSupport.waitFor(() -> a.isFinishing());
        settle();
        assertEquals(a.getString(R.string.cant_get_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachPipThumbnailRebuildsTheFrame() throws Exception {
        storePip();
        open(TestSupport.picture("pip.jpg"));
        // The built-in pip plus the stored one; index 0 is the built-in, since clicking it brings
        // back the white frame.
        assertEquals(2, PipActivity.pipLayout.getChildCount());
        PipActivity.pipLayout.getChildAt(1).performClick();
        settle();
        assertTrue(near(px(100, 80), Color.BLUE) && near(px(300, 10), Color.GREEN)); // photo's right half; frame art
        PipActivity.pipLayout.getChildAt(0).performClick();
        settle();
        assertTrue(near(px(100, 80), Color.RED) && near(px(300, 10), Color.BLUE) && near(px(46, 150), Color.WHITE));
    }

    @Test
    public void filtersApplyToThePhotoOrToTheBackground() throws Exception {
        open(TestSupport.picture("pip.jpg"));
        click(R.id.effects_btn);
        // Three filter thumbnails must be listed before one can be tapped.
        TestSupport.waitFor(() -> a.effectsLayout.getChildCount() == 3);
        // Photo and background pixels are recorded so each filter's effect can be told apart.
        int photo = px(100, 150), back = px(20, 150);
        a.effectsLayout.getChildAt(2).performClick();   // fore, the default
        TestSupport.waitFor(() -> px(100, 150) != photo);
        // A foreground filter leaves the background pixel untouched.
        assertEquals(back, px(20, 150));
        int filtered = px(100, 150);
        // The back button retargets the filters, so the same thumbnail now changes the background
        // and leaves the filtered photo as it was.
        click(R.id.effects_back_btn);
        a.effectsLayout.getChildAt(2).performClick();
        TestSupport.waitFor(() -> px(20, 150) != back);
        assertEquals(filtered, px(100, 150));
        click(R.id.effects_fore_btn);
        a.effectsLayout.getChildAt(0).performClick();
        // Another thumbnail changes the filtered photo again, so a filter replaces the previous
        // one on that layer.
        TestSupport.waitFor(() -> px(100, 150) != filtered);
    }

    @Test
    public void flipHAndVTurnPhotoAndBackground() throws Exception {
        // The decoded picture is copied as mutable ARGB so a canvas can draw on it.
        Bitmap b = read(TestSupport.picture("flip.jpg").getPath()).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(b);
        // The clip covers rows 200 to 300 of the 300 rows, the bottom third.
        canvas.clipRect(0, 200, 400, 300);
        canvas.drawColor(Color.GREEN);                  // red | blue over a green bottom third
        open(png("flip.png", b));
        assertTrue(near(px(100, 150), Color.RED) && near(px(100, 240), Color.GREEN) && near(px(20, 40), Color.RED));
        click(R.id.image_config_btn);
        click(R.id.flip_h_btn);
        // After a horizontal flip both photo and background show blue on the left.
        assertTrue(near(px(100, 150), Color.BLUE) && near(px(20, 150), Color.BLUE));
        click(R.id.flip_v_btn);
        // A vertical flip brings the green third to the top and pushes the blue half down.
        assertTrue(near(px(100, 80), Color.GREEN) && near(px(20, 40), Color.GREEN) && near(px(100, 240), Color.BLUE));
    }

    @Test
    public void cropRunsCropActivityAndShowsItsResult() throws Exception {
        open(TestSupport.picture("pip.jpg"));
        click(R.id.image_config_btn);
        click(R.id.image_crop_btn);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // The crop is started with request code 1, and the result below must come back with it.
        assertEquals(1, crop.requestCode);
        // CropActivity is built from the very intent PipActivity started, just as the system would
        // deliver it.
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().visible().get();
        settle();
        cropper.findViewById(R.id.crop_square_btn).performClick();
        settle();
        cropper.findViewById(R.id.crop_done_btn).performClick();
        assertTrue(cropper.isFinishing());
        // The cropper's result code and intent are passed back into PipActivity's
        // onActivityResult.
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        settle();
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) a.photoView.getDrawable()).getBitmap();
        assertEquals(shown.getWidth(), shown.getHeight());   // the square cut of the 400 x 300 picture
        assertTrue(near(px(100, 150), Color.RED) && near(px(200, 150), Color.BLUE));
    }

    private void change(int item, Uri picture, int requestCode) {
        click(R.id.change_image_btn);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Row 0 replaces the photo and row 1 the background.
        dialog.getRecyclerView().findViewHolderForAdapterPosition(item).itemView.performClick();
        settle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Photo and background picks use request codes 5 and 6, which is how the result reaches
        // the right layer.
        assertEquals(requestCode, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        settle();
    }

    @Test
    public void changePhotoAndChangeBackground() throws Exception {
        open(TestSupport.picture("pip.jpg"));
        change(0, TestSupport.picture("photo2.jpg", 400, 300, Color.GREEN, Color.YELLOW), 5);
        assertTrue(near(px(100, 150), Color.GREEN) && near(px(200, 150), Color.YELLOW));
        // Changing the photo leaves the red background edge and the white frame unchanged.
        assertTrue(near(px(20, 150), Color.RED) && near(px(46, 150), Color.WHITE));
        change(1, TestSupport.picture("back2.jpg", 400, 300, Color.BLACK, Color.WHITE), 6);
        // Changing the background leaves the new green photo in place.
        assertTrue(near(px(20, 150), Color.BLACK) && near(px(310, 150), Color.WHITE) && near(px(100, 150), Color.GREEN));
    }

    @Test
    public void theBlurSliderBlursTheBackgroundMoreAndLess() throws Exception {
        open(TestSupport.picture("pip.jpg"));
        click(R.id.blur_btn);
        assertEquals(View.VISIBLE, PipActivity.blurBar.getVisibility());
        View seek = a.findViewById(R.id.blur_seek);
        int[] at = new int[2], root = new int[2];
        seek.getLocationInWindow(at);
        a.root.getLocationInWindow(root);
        // y is the seek bar's vertical centre in canvas terms; x0 and x1 lie 20 px inside each
        // end, so its span is treated as the range of the bar.
        float y = at[1] - root[1] + seek.getHeight() / 2f, x0 = at[0] - root[0] + 20, x1 = x0 + seek.getWidth() - 40;
        int first = Color.red(px(175, 20));             // 15 px right of the background's red|blue edge
        drag(x0 + (x1 - x0) / 5, y, x1 + 20, y);        // from 5 to 25
        int more = Color.red(px(175, 20));
        drag(x1, y, x0 - 20, y);                        // to 1
        int less = Color.red(px(175, 20));
        // Each step must move the red channel by more than 20 levels for the blur amount to count
        // as changed.
        assertTrue(first + " " + more + " " + less, more > first + 20 && less < first - 20);
    }

    @Test
    public void stickersFromTheEmojiSetsAddMoveResizeAndDelete() throws Exception {
        open(TestSupport.picture("pip.jpg"));
        click(R.id.stickers_btn);                       // opens on the special set
        GridView grid = PipActivity.stickersGrid;
        // The special set lists two stickers.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // The adapter is kept so its replacement by the smiley set can be detected.
        Object special = grid.getAdapter();
        click(R.id.smiley_emoji_btn);
        TestSupport.waitFor(() -> grid.getAdapter() != special);
        settle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        settle();
        // Picking a sticker hides the sticker panel.
        assertEquals(View.INVISIBLE, PipActivity.stickersNav.getVisibility());
        assertTrue(near(px(160, 160), YELLOW));         // 48 x 48 in the middle
        // Grabbing inside the sticker and moving 60 px right moves its centre from 160 to 220, so
        // 190 no longer shows it.
        drag(160, 170, 220, 170);
        assertTrue(near(px(220, 160), YELLOW) && !near(px(190, 160), YELLOW));
        drag(244, 184, 268, 208);                       // the handle, bottom right: twice the size
        assertTrue(near(px(190, 160), YELLOW));
        touch(MotionEvent.ACTION_DOWN, 172, 112);       // the delete icon, top left
        touch(MotionEvent.ACTION_UP, 172, 112);
        settle();
        assertFalse(near(px(220, 160), YELLOW));
        // Deleting removes the sticker from stickerViews as well as from the screen.
        assertTrue(a.stickerViews.isEmpty());
        click(R.id.stickers_btn);
        // The grid must also have child views, or getChildAt(0) would return null.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2 && grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        settle();
        assertTrue(near(px(160, 160), CYAN));
    }

    /** A sticker pack whose folder is gone lists nothing and closes the progress; a pip entry that is no object is skipped. */
    @Test
    public void aGoneStickerFolderListsNothingAndAStrayPipEntryIsSkipped() throws Exception {
        // The sticker pack points at a folder that does not exist, and the only pip entry is a
        // string rather than an object.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("stickers_store_in", "[{\"id\":\"8\",\"folder\":\"gone\"}]").putString("pips_store_in", "[\"old\"]").commit();
        open(TestSupport.picture("pip.jpg"));
        // The stray pip entry is skipped, leaving only the built-in pip.
        assertEquals(1, PipActivity.pipLayout.getChildCount());
        click(R.id.stickers_btn);
        GridView grid = PipActivity.stickersGrid;
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // The first sticker button belongs to the stored pack whose folder is missing.
        PipActivity.stickerButtonsLayout.getChildAt(0).performClick();
        // The grid empties and the progress dialog closes instead of staying open.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 0 && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the text dialog, answers it with text and OK; returns the text it showed. */
    private String input(int button, String text) {
        click(button);
        // The dialog's prefilled text is read before typing replaces it.
        String shown = ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().getText().toString();
        type(text);
        return shown;
    }

    @Test
    public void textAddEditColourSizeFontMoveTurnAndRemove() throws Exception {
        open(TestSupport.picture("pip.jpg"));
        // An empty answer is refused with a toast.
        input(R.id.text_btn, "");
        assertEquals(a.getString(R.string.text_empty), ShadowToast.getTextOfLatestToast());
        input(R.id.text_btn, "Hi");
        TextView label = PipActivity.labelText;
        // The label is added straight onto root, the canvas.
        assertSame(a.root, label.getParent());
        assertEquals(View.VISIBLE, PipActivity.textNav.getVisibility());
        // The edit dialog opens prefilled with the current text.
        assertEquals("Hi", input(R.id.text_type_btn, "Hello"));
        assertEquals("Hello", label.getText().toString());
        click(R.id.text_color_btn);
        pickRed();
        assertTrue(near(label.getCurrentTextColor(), Color.RED)); // full saturation and value of the hue 0
        float size = label.getTextSize();
        click(R.id.text_plus_btn);
        // Each plus adds 3 px and each minus takes 3 away, so two minuses after one plus end 3 px
        // below the start.
        assertEquals(size + 3, label.getTextSize(), 0.01);
        click(R.id.text_minus_btn);
        click(R.id.text_minus_btn);
        assertEquals(size - 3, label.getTextSize(), 0.01);
        // The width of four i's is recorded to detect when the font changes.
        float wide = label.getPaint().measureText("iiii");
        click(R.id.text_font_btn);
        TestSupport.waitFor(() -> a.fontsLayout.getChildCount() == 1);
        a.fontsLayout.getChildAt(0).performClick();     // the monospace font: an i as wide as an m
        TestSupport.waitFor(() -> label.getPaint().measureText("iiii") != wide);
        assertEquals(label.getPaint().measureText("mmmm"), label.getPaint().measureText("iiii"), 0.5);
        // The label's centre in canvas coordinates, used as the drag start.
        float x = label.getX() + label.getWidth() / 2f, y = label.getY() + label.getHeight() / 2f;
        drag(x, y, x + 60, y + 80);
        assertEquals(x + 60, label.getX() + label.getWidth() / 2f, 2);
        assertEquals(y + 80, label.getY() + label.getHeight() / 2f, 2);
        x += 60;                                        // two fingers: pinch out to twice the span, turning a quarter
        y += 80;
        touch(MotionEvent.ACTION_DOWN, x - 20, y);
        // The second finger goes down at pointer index 1; the two fingers start 40 px apart.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 20, y, x + 20, y);
        for (int i = 1; i <= 6; i++) {
            // At step i the half-span is 20 + 20i/6 and the angle 15° times i; at step 6 that is
            // 40 at 90°, so the span doubles from 40 to 80 and turns a quarter.
            float dx = (float) ((20 + 20 * i / 6.0) * Math.cos(Math.PI / 12 * i)), dy = (float) ((20 + 20 * i / 6.0) * Math.sin(Math.PI / 12 * i));
            touch(MotionEvent.ACTION_MOVE, x - dx, y - dy, x + dx, y + dy);
        }
        // The lift positions match the last move: 40 px above and below the centre, vertical.
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y - 40, x, y + 40);
        touch(MotionEvent.ACTION_UP, x, y - 40);
        // Scale within 0.1 of 2 and rotation within 3 degrees of 90 come from the pinch.
        assertEquals(2, label.getScaleX(), 0.1);
        assertEquals(90, label.getRotation(), 3);
        click(R.id.text_remove_btn);
        assertEquals(View.GONE, label.getVisibility());
    }

    /** The intent inside the chooser that the menu item's task starts. */
    private Intent share(int item) {
        shadowOf(a).clickMenuItem(item);
        // peek leaves the intent queued, so the get that follows still returns it.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void saveShareAndReset() throws Exception {
        open(TestSupport.picture("pip.jpg"));
        shadowOf(a).clickMenuItem(R.id.save_image_btn);
        // The save reports the written file's path in a toast, which is read as the output file.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        Bitmap image = read(ShadowToast.getTextOfLatestToast().toString());
        assertEquals(1080, image.getWidth());           // photo_size's default
        // The saved image is 1080/320 = 3.375 times the canvas, so canvas point (100, 150) lands
        // at (337, 506) and x 1040 near the right edge.
        assertTrue(near(image.getPixel(337, 506), Color.RED) && near(image.getPixel(1040, 506), Color.BLUE));

        Intent share = share(R.id.share_on_instagram_btn);
        // This share is pinned to the Instagram package.
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals(1080, read(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).getWidth());

        // Toasts are cleared so the next one read comes from this share.
        ShadowToast.reset();
        share = share(R.id.share_other_btn);
        assertNull(share.getPackage());
        String path = ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
        // The path of the shared file is also shown in a toast.
        assertEquals(path, ShadowToast.getTextOfLatestToast());
        assertEquals(1080, read(path).getWidth());

        click(R.id.image_config_btn);
        click(R.id.flip_h_btn);
        assertTrue(near(px(100, 150), Color.BLUE));
        // Reset undoes the flip, bringing red back to the left.
        shadowOf(a).clickMenuItem(R.id.reset_image_btn);
        settle();
        assertTrue(near(px(100, 150), Color.RED));
    }

    @Test
    public void backAndUpCloseAnOpenPanelElseConfirmTheExit() throws Exception {
        open(TestSupport.picture("pip.jpg"));
        // The latest alert dialog is the progress dialog from loading, kept to show that the first
        // back raises nothing new.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        back(a);                                         // the pip panel is open
        assertNotEquals(View.VISIBLE, PipActivity.pipNav.getVisibility());
        // Closing the panel raises no new dialog.
        assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
        back(a);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.confirm_close_body), shadowOf(confirm).getMessage().toString());
        // The negative button dismisses the prompt and keeps the activity open.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(a.isFinishing());

        click(R.id.blur_btn);
        // The home item acts like back, closing the open blur panel first.
        shadowOf(a).clickMenuItem(android.R.id.home);
        settle();
        assertNotEquals(View.VISIBLE, PipActivity.blurBar.getVisibility());
        assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(a).clickMenuItem(android.R.id.home);
        // Confirming with the positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(a.isFinishing());
    }
}

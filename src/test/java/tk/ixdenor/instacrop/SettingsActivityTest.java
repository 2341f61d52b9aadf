/*
 * Drives SettingsActivity as a user would: it finds the settings ListView in the window, looks
 * rows up by the name of their MaterialSettingsItem, clicks them and answers the dialogs they open
 * through MainActivityTest's helpers. After each step, TestSupport.waitFor runs the main looper so
 * posted work has landed. Results are checked three ways: in the default SharedPreferences, in
 * freshly built rows, and in a second activity instance. Two tests go on to save from
 * DashActivity, so the stored type, size, quality and folder are also checked in the file the
 * editor writes.
 */
package tk.ixdenor.instacrop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kenumir.materialsettings.MaterialSettingsItem;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** SettingsActivity's rows and dialogs, and an editor's save reading what they stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The store the activity reads and writes, so a test can seed values before open() and read
     * back what a tap stored.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Each call builds a new instance through the full lifecycle to visible, which is how the
     * tests see what a reopened screen reads back.
     */
    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup().visible().get();
    }

    /**
     * Depth-first search in child order from the decor view; returns the first ListView met, or
     * null when the subtree has none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Matches the key against each adapter item's getName(); an unknown key fails the test with
     * its name instead of yielding an index to misuse.
     */
    private static int position(ListView list, String key) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (key.equals(((MaterialSettingsItem) list.getAdapter().getItem(i)).getName())) return i;
        throw new AssertionError("no row " + key);
    }

    /** The row as the list shows it now. */
    private static View row(SettingsActivity activity, String key) {
        ListView list = list(activity.getWindow().getDecorView());
        // Passing no convertView makes the adapter build a new view, so it reflects the item's
        // current state rather than a child already on screen.
        return list.getAdapter().getView(position(list, key), null, list);
    }

    private static void tap(SettingsActivity activity, String key) {
        ListView list = list(activity.getWindow().getDecorView());
        int i = position(list, key);
        // The position doubles as the id, and the view handed in is a fresh one from the adapter.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // A condition already true makes waitFor idle the main looper once and return, so the
        // click's dialog or preference write is done before the next check.
        TestSupport.waitFor(() -> true);
    }

    private static boolean checked(SettingsActivity activity, String key) {
        // A switch row is read as holding its CheckBox as second child; any other layout fails
        // here with a ClassCastException.
        return ((CheckBox) ((ViewGroup) row(activity, key)).getChildAt(1)).isChecked();
    }

    private static String subtitle(SettingsActivity activity, String key) {
        // Rows with a subtitle keep its TextView at the same child index the switches use for
        // their CheckBox.
        return ((TextView) ((ViewGroup) row(activity, key)).getChildAt(1)).getText().toString();
    }

    private static void choose(MaterialDialog dialog, String item) {
        // Maps the label to its index in the dialog's items; a label not shown gives -1, which is
        // passed on as is.
        MainActivityTest.choose(dialog, dialog.getItems().indexOf(item));
    }

    private static java.util.List<String> items(MaterialDialog dialog) {
        // Copies to Strings so the list compares equal to lists of String literals.
        java.util.List<String> names = new java.util.ArrayList<>();
        for (CharSequence c : dialog.getItems()) names.add(c.toString());
        return names;
    }

    /** The square editor on a picture, saving through its menu; returns the saved file. */
    private static File saveFromSquareEditor() throws Exception {
        Intent intent = new Intent().putExtra("image_uri", TestSupport.picture("photo.jpg"));
        DashActivity dash = Robolectric.buildActivity(DashActivity.class, intent).setup().visible().get();
        // Saving needs the loaded bitmap and the drawable on screen, so the menu is clicked only
        // once both exist.
        TestSupport.waitFor(() -> dash.workBitmap != null && dash.imageView.getDrawable() != null);
        // Clears earlier toasts so the wait below cannot be met by an old one; the saved file's
        // path is read from the new toast's text.
        ShadowToast.reset();
        shadowOf(dash).clickMenuItem(R.id.save_image_btn);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return new File(ShadowToast.getTextOfLatestToast());
    }

    /** The first value of the JPEG's luminance quantisation table: 13 at quality 60, 3 at 90. */
    private static int firstQuantValue(File jpeg) throws Exception {
        byte[] b = Files.readAllBytes(jpeg.toPath());
        // Scans for the JPEG DQT marker FF DB; after it come a two-byte length and a
        // precision/table-id byte, so b[i + 5] is the table's first entry, and the loop bound
        // keeps i + 5 inside the array.
        for (int i = 0; i < b.length - 5; i++) if ((b[i] & 0xff) == 0xff && (b[i + 1] & 0xff) == 0xdb) return b[i + 5] & 0xff;
        throw new AssertionError("no quantisation table");
    }

    @Test
    public void switchesStoreTheirBooleansAndShowThemWhenReopened() {
        SettingsActivity settings = open();
        assertFalse(checked(settings, "suggested_color"));
        tap(settings, "suggested_color");
        tap(settings, "save_on_share");
        tap(settings, "save_on_share");
        assertTrue(prefs.getBoolean("suggested_color", false));
        // Reading with default true proves a false was written, not merely that the key is absent.
        assertFalse(prefs.getBoolean("save_on_share", true));
        // A new instance must show both values as read back from the preferences.
        SettingsActivity again = open();
        assertTrue(checked(again, "suggested_color"));
        assertFalse(checked(again, "save_on_share"));
    }

    @Test
    public void typeQualityAndSizeChoicesStoreIndexesThatTheEditorsSaveWith() throws Exception {
        // Seeded before opening, so the dialog's preselected index must come from the stored
        // value.
        prefs.edit().putInt("photo_type", 1).commit();
        SettingsActivity settings = open();
        tap(settings, "photo_type");
        assertEquals(1, MainActivityTest.dialog().getSelectedIndex());
        choose(MainActivityTest.dialog(), "JPEG");
        tap(settings, "photo_size");
        choose(MainActivityTest.dialog(), "480 x 480");
        tap(settings, "photo_quality");
        choose(MainActivityTest.dialog(), "Low (60)");
        // Each choice is the first in its list, so all three stored indexes are 0.
        assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(prefs.getInt("photo_type", -1), prefs.getInt("photo_size", -1), prefs.getInt("photo_quality", -1)));
        File jpeg = saveFromSquareEditor();
        assertTrue(jpeg.getName().endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(jpeg));
        assertEquals(480, saved.getWidth());
        assertEquals(480, saved.getHeight());
        // 480 x 480 and 13 follow from the size and "Low (60)" choices, read by the editor at save
        // time.
        assertEquals(13, firstQuantValue(jpeg));
    }

    @Test
    public void saveFolderIsPickedFromExternalStorageAndTheEditorsSaveThere() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File trips = new File(root, "Pictures/Trips");
        // The && chain fails the test unless all three folders are newly made.
        assertTrue(trips.mkdirs() && new File(root, "DCIM").mkdirs() && new File(root, "Pictures/Work").mkdirs());
        SettingsActivity settings = open();
        tap(settings, "save_path");
        MaterialDialog picker = MainActivityTest.dialog();
        // The picker opens at the external storage root, titled with the current path; the root
        // offers no way up.
        assertEquals(root.getAbsolutePath(), picker.getTitleView().getText().toString());
        assertFalse(items(picker).contains("Parent Folder"));
        // DCIM must come before Pictures, as name order puts it.
        assertTrue(items(picker).indexOf("DCIM") < items(picker).indexOf("Pictures"));
        choose(picker, "Pictures");
        assertEquals(new File(root, "Pictures").getAbsolutePath(), picker.getTitleView().getText().toString());
        // Below the root, Parent Folder leads, then the subfolders.
        assertEquals(Arrays.asList("Parent Folder", "Trips", "Work"), items(picker));
        choose(picker, "Parent Folder");
        assertEquals(root.getAbsolutePath(), picker.getTitleView().getText().toString());
        assertFalse(items(picker).contains("Parent Folder"));
        choose(picker, "Pictures");
        choose(picker, "Trips");
        // OK stores the folder the picker is in now, Trips, and must close the dialog.
        picker.getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
        assertFalse(picker.isShowing());
        assertEquals(trips.getAbsolutePath(), prefs.getString("save_path", ""));
        assertEquals(trips.getAbsolutePath(), subtitle(settings, "save_path"));
        assertEquals(trips.getAbsolutePath(), subtitle(open(), "save_path"));
        // The same path must show on this screen and on a new one, and the editor must save into
        // it.
        assertEquals(trips, saveFromSquareEditor().getParentFile());
    }

    @Test
    public void aFolderThatCannotBeReadOpensEmptyInThePicker() {
        File root = Environment.getExternalStorageDirectory();
        File gone = new File(root, "Gone");
        assertTrue(gone.mkdirs());
        SettingsActivity settings = open();
        tap(settings, "save_path");
        MaterialDialog picker = MainActivityTest.dialog();
        assertTrue(gone.delete());
        choose(picker, "Gone");
        assertEquals(gone.getAbsolutePath(), picker.getTitleView().getText().toString());
        // Only the way back remains, so the user is not stuck.
        assertEquals(Arrays.asList("Parent Folder"), items(picker));
    }

    @Test
    public void cancellingAChoiceOrTheFolderPickerKeepsTheOldValue() {
        File root = Environment.getExternalStorageDirectory();
        assertTrue(new File(root, "Music").mkdirs());
        // "/old" need not exist: only the stored string and the subtitle are checked.
        prefs.edit().putInt("photo_quality", 2).putString("save_path", "/old").commit();
        SettingsActivity settings = open();
        tap(settings, "photo_quality");
        MainActivityTest.dialog().cancel();
        assertEquals(2, prefs.getInt("photo_quality", -1));
        tap(settings, "save_path");
        MaterialDialog picker = MainActivityTest.dialog();
        // Entering Music and then pressing the negative button must store nothing.
        choose(picker, "Music");
        picker.getActionButton(DialogAction.NEGATIVE).performClick();
        TestSupport.waitFor(() -> true);
        assertFalse(picker.isShowing());
        assertEquals("/old", prefs.getString("save_path", ""));
        assertEquals("/old", subtitle(settings, "save_path"));
    }
}

package tk.ixdenor.instacrop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import tk.ixdenor.instacrop.stubs.StubServer;

/**
 * Shared by the tests and the launcher: pictures made for the run, the server stand-in, waiting on background work,
 * touches, keys and dialog answers as a user gives them, colour checks.
 */
final class TestSupport {
    private static StubServer server;

    /** Starts the server stand-in once and points the JVM's http and https proxies at it, so the app's own URLs reach it. */
    static StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer(Paths.get("stubs/data"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(https(server)));
        }
        return server;
    }

    /**
     * Has the stand-in answer https too, with the key for the app's hosts that the build makes with the JDK's keytool
     * and gives the test JVM as its trust store (pom.xml); returns the port of its CONNECT proxy.
     */
    static int https(StubServer stub) throws Exception {
        return stub.https(Paths.get(System.getProperty("javax.net.ssl.trustStore")),
                System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
    }

    /** Writes a w x h JPEG: left half in one colour, right half in another, and returns its file Uri. */
    static Uri picture(String name, int w, int h, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(left);
        canvas.clipRect(w / 2, 0, w, h);
        canvas.drawColor(right);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(file);
    }

    static Uri picture(String name) throws IOException {
        return picture(name, 400, 300, Color.RED, Color.BLUE);
    }

    /**
     * Two background and two sticker packs as the store leaves them installed: bg_gone and st_gone without a folder,
     * bg_bad and st_bad whose one picture does not decode.
     */
    static void goneAndBadPacks() throws IOException {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("backgrounds_store_in", "[{\"folder\":\"bg_gone\"},{\"folder\":\"bg_bad\"}]")
                .putString("stickers_store_in", "[{\"folder\":\"st_gone\"},{\"folder\":\"st_bad\"}]").commit();
        for (String folder : new String[] {"bg_bad", "st_bad"}) {
            File bad = new File(RuntimeEnvironment.getApplication().getFilesDir(), folder);
            bad.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(bad, "1.png"))) {
                out.write(1);
            }
        }
    }

    /** Runs the main looper until done holds (background tasks post their results to it); fails after 20 s. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper's clock on a second: panel fades, colour animations, posted clicks, layout passes. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A touch with one finger per (x, y) pair; a bare POINTER_DOWN or POINTER_UP is the last finger's. */
    static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
            c[i].pressure = 1;
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP)
            action |= (n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, p, c, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Types the text into the open input dialog and answers OK. */
    static void type(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    /** Presses and releases Back, as the device's key does. */
    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Presses the button of the open alert dialog. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    /** Touches the colour picker's square at its top right (its hue at full colour: red at the start) and answers OK. */
    static void pickRed() {
        settle();
        View square = ShadowDialog.getLatestDialog().findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        square.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, square.getWidth(), 0));
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    /** True when the colours' red, green and blue are each within 40. */
    static boolean near(int c, int want) {
        for (int shift = 0; shift <= 16; shift += 8) if (Math.abs((c >> shift & 255) - (want >> shift & 255)) >= 40) return false;
        return true;
    }

    /** Fails unless the colours' red, green and blue are each within 12. */
    static void assertColor(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((expected >> shift & 255) - (actual >> shift & 255)) > 12)
                throw new AssertionError(String.format("expected #%06X but was #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF));
        }
    }

    /**
     * A phone has a status bar over the action bar, and the editors' touch arithmetic counts it: on gives Robolectric's
     * simulated screen a standard one, off takes it away again (it outlives a test).
     */
    static void statusBar(boolean on) throws Exception {
        Class<?> ui = Class.forName("org.robolectric.shadows.SystemUi");
        java.lang.reflect.Method get = ui.getDeclaredMethod("systemUiForDefaultDisplay");
        java.lang.reflect.Method set = ui.getDeclaredMethod("setStatusBarBehavior", Class.forName(ui.getName() + "$StatusBarBehavior"));
        java.lang.reflect.Field behavior = ui.getDeclaredField(on ? "STANDARD_STATUS_BAR" : "NO_STATUS_BAR");
        java.lang.reflect.AccessibleObject.setAccessible(new java.lang.reflect.AccessibleObject[]{get, set, behavior}, true);
        set.invoke(get.invoke(null), behavior.get(null));
    }

    /** Draws the activity's window into a bitmap, as the screen shows it. */
    static Bitmap screenshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}

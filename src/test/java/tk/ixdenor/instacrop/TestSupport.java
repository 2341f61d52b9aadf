package tk.ixdenor.instacrop;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import tk.ixdenor.instacrop.stubs.StubServer;

/** Shared by the tests and the launcher: pictures made for the run, the server stand-in, waiting on background work. */
final class TestSupport {
    private static StubServer server;

    /** Starts the server stand-in once and points the JVM's http proxy at it, so the app's own URLs reach it. */
    static StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer(Paths.get("stubs/data"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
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
    static Bitmap screenshot(android.app.Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}

/*
 * Launches MainActivity under Robolectric and prints its visible view tree, plus any dialog still
 * showing, to standard output. It then saves a screenshot as a PNG and asserts nothing.
 */
package tk.ixdenor.instacrop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user does: MainActivity from the launcher, under Robolectric, with the server stand-in running.
 * Prints what the screen shows and writes target/screen-main.png. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // TestSupport.server runs before the activity is built, so whatever it starts already
        // exists during onCreate.
        TestSupport.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // With an always-true condition, waitFor returns at its first check. The one-second sleep
        // between the two calls gives background work real time to finish before anything is
        // printed.
        TestSupport.waitFor(() -> true);
        Thread.sleep(1000);
        TestSupport.waitFor(() -> true);
        System.out.println("MainActivity shows:");
        print(activity.getWindow().getDecorView(), "  ");
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            System.out.println("Over it, a dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        File png = new File("target/screen-main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            TestSupport.screenshot(activity).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden panels
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // A text view with text prints its text, and any other view prints only if it has a
        // resource id. Children are visited either way.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
        } else if (!id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id);
        }
        if (view instanceof ViewGroup) {
            // Each level down is indented two more spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}

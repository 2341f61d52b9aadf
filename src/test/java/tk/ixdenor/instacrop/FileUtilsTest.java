/*
 * Checks FileUtils.unzip and FileUtils.readFile under Robolectric, using small archives written
 * with ZipOutputStream into the app's cache folder. One case feeds an entry whose name climbs out
 * of the target folder. It expects a false result, no file written beside the folder, and the
 * archive left in place. The other expects a directory entry, then a file inside it, to land under
 * the target folder and be readable through readFile, with the archive deleted after success.
 */
package tk.ixdenor.instacrop;

import static org.junit.Assert.*;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unzipRefusesAnEntryOutsideTheFolderAndKeepsTheArchive() throws Exception {
        File zip = File.createTempFile("pack", ".zip", context.getCacheDir());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The leading "../" would resolve this name to evil.txt one level above the target
            // folder, directly in the files folder, which is where the test later looks for it.
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write('x');
        }
        assertFalse(FileUtils.unzip(zip.getPath(), context, "stickers"));
        assertFalse(new File(context.getFilesDir(), "evil.txt").exists());
        assertTrue(zip.exists());
    }

    @Test
    public void unzipMakesDirectoryEntriesFoldersForTheFilesAfterThem() throws Exception {
        File zip = File.createTempFile("pack", ".zip", context.getCacheDir());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("frames/"));
            out.putNextEntry(new ZipEntry("frames/thumb.png"));
            out.write('x');
        }
        assertTrue(FileUtils.unzip(zip.getPath(), context, "pack"));
        assertEquals("x", FileUtils.readFile(context, "pack/frames/thumb.png"));
        assertFalse(zip.exists());
    }
}

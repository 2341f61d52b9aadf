package tk.ixdenor.instacrop;

import static org.junit.Assert.*;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String zip(String... namesAndTexts) throws Exception {
        File f = File.createTempFile("pack", ".zip", context.getCacheDir());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return f.getPath();
    }

    @Test
    public void unzipExtractsIntoTheFolderAndDeletesTheArchive() throws Exception {
        String path = zip("pack1/1.png", "one", "conf.json", "{}");
        assertTrue(FileUtils.unzip(path, context, "stickers"));
        assertEquals("one", new String(Files.readAllBytes(new File(context.getFilesDir(), "stickers/pack1/1.png").toPath())));
        assertEquals("{}", FileUtils.readFile(context, "stickers/conf.json"));
        assertFalse(new File(path).exists());
    }

    @Test
    public void unzipRefusesAnEntryOutsideTheFolderAndKeepsTheArchive() throws Exception {
        String path = zip("../evil.txt", "x");
        assertFalse(FileUtils.unzip(path, context, "stickers"));
        assertFalse(new File(context.getFilesDir(), "evil.txt").exists());
        assertTrue(new File(path).exists());
    }
}

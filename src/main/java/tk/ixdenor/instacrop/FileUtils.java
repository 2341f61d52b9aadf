/*
 * Static file helpers for the app's storage. unzip expands an archive into a folder under the
 * app's files directory. downloadFile copies a URL's body into a local folder and returns the new
 * file's path. readFile returns the text of a file in the files directory. Each helper logs its
 * IOException and reports failure through its return value instead of throwing.
 */
package tk.ixdenor.instacrop;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * unzip extracts into filesDir/folderName and deletes the archive only on success. On IOException
 * it returns false, keeping files already written.
 */
public class FileUtils {
    public static Boolean unzip(String zipFile, Context context, String folderName) {
        ZipFile zip = null;
        try {
            Log.i("file_path", "file_path" + zipFile);
            zip = new ZipFile(zipFile);
            // The canonical form resolves ".." and links, so the prefix check below compares real
            // locations.
            String targetPath = new File(context.getFilesDir().getAbsolutePath() + "/" + folderName).getCanonicalPath();

            for (Enumeration e = zip.entries(); e.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                InputStream zin = zip.getInputStream(entry);
                String name=entry.getName();
                // With folderName "fx", the entry "a/b.png" resolves to filesDir/fx/a/b.png. The
                // entry "../x" resolves to filesDir/x, fails the prefix check and aborts the whole
                // extraction.
                String absolutePath=new File(context.getFilesDir().getAbsolutePath() + "/" + folderName, name).getCanonicalPath();
                // entries must not escape the target folder
                if (!absolutePath.startsWith(targetPath + File.separator)) {
                    zin.close();
                    throw new IOException("Zip entry outside of target folder: " + name);
                }
                // A directory entry is made as a folder, not written as a file
                if (entry.isDirectory()) {
                    zin.close();
                    new File(absolutePath).mkdirs();
                    continue;
                }
                // Splits the resolved path at its last "/" into a file name and a parent folder,
                // so parents the archive never listed as directory entries are created before
                // writing.
                String name1=absolutePath.substring(absolutePath.lastIndexOf("/")+1);
                absolutePath=absolutePath.substring(0,absolutePath.lastIndexOf("/"));
                new File(absolutePath).mkdirs();
                File outputfile = new File(absolutePath,name1);
                outputfile.createNewFile();
                Log.i("outputfile", "file:" + outputfile.getAbsolutePath());
                Log.i("outputfile", "filename:" + name1);
                FileOutputStream fout = new FileOutputStream(outputfile);
                // Copies in 16 KB chunks; the inner finally closes both streams even if a write
                // throws.
                byte[] buffer = new byte[1024 * 16];
                int b = 0;
                try {
                    while ((b = zin.read(buffer)) > 0) {
                        fout.write(buffer, 0, b);
                    }
                } finally {
                    zin.close();
                    fout.close();
                }

            }
            new File(zipFile).delete();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // The archive is closed whether extraction succeeded or failed.
                if (zip != null) zip.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static String downloadFile(String path, String location)
    {
        try
        {
            URL base = new URL(path);
            // Resolving path against itself gives the same URL. The text after its last "/" names
            // the saved file, so ".../fx/pack.zip" is saved as pack.zip inside location.
            URL next = new URL(base, path);
            URLConnection ucon = new URL(next.toString()).openConnection();
            ucon.connect();
            InputStream is = ucon.getInputStream();
            // Creates location and any missing parent folders before the file is written.
            new File(location).mkdirs();

            String file_name = next.toString().substring(next.toString().lastIndexOf("/") + 1);
            File file =new File(location,file_name);
            file.createNewFile();
            FileOutputStream fout = new FileOutputStream(file);

            byte[] buffer = new byte[1024*16];
            int b = 0;
            try
            {
                while ((b = is.read(buffer)) > 0)
                {
                    fout.write(buffer, 0, b);
                }
            }
            finally
            {
                is.close();
                fout.close();
            }
            return file.getAbsolutePath();

        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            // Both failure branches return the empty string, so an empty result means no file path
            // is available.
            return "";
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the whole text of filesDir/name, or "" when it cannot be read.
     */
    public static String readFile(Context context, String name) {
        try {
            // Reads all the bytes at once and decodes them as UTF-8.
            return new String(java.nio.file.Files.readAllBytes(new File(context.getFilesDir(), name).toPath()), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

}

/*
 * Pictures enter through decodeRotatedBitmap, which takes the orientation from getExifRotation or
 * the media store and reads the source twice through decode. They leave through saveBitmap,
 * saveTimestampedBitmap or saveToCache, which all write via writeBitmap and report failure as
 * null. getGridLayouts turns the GRID_LAYOUTS table into collage cell boxes, and applyEffect turns
 * a short code into a filter call plus a colour matrix. Static fields hold state shared between
 * screens: the slider values, the selected collage cell and a single progress dialog.
 */
package tk.ixdenor.instacrop;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: device info, picture decoding, saving and sharing,
 * collage grids, the filter screen's effects and slider values, and the frame lists.
 */
public class CropUtils {

    // Slider values of the filter screen.
    static int brightness, sharpenWeight, saturation, tint;
    /**
     * Gamma starts at 1, while the int slider values start at 0.
     */
    static float gamma = 1f;

    // The selected collage cell and the collage container.
    static GridImageView gridImageView;
    static ViewGroup container;

    /**
     * At most one dialog is held, because showProgress dismisses the previous one before creating
     * another.
     */
    private static ProgressDialog progressDialog;

    /**
     * Rows of cells per layout, one digit per row; "|" lays the digits out as columns instead.
     * Indexed by image count; layout number n picks entry n - 1.
     */
    private static final String[] GRID_LAYOUTS = {"", "1", "2 11", "12 21 |12 |21 3 111", "22 13 31 |13 |31 4",
            "23 32 |23 |32 122 221", "33 222 123 321 |123 |321", "223 322 232 |223 |322 |232",
            "233 332 323 |233 |332 2222", "333 234 432 |234 |432 324"};

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getGoogleEmail(Activity activity) {
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
        // Returns the first account of that type, or an empty string when there is none.
        return accounts.length > 0 ? accounts[0].name : "";
    }

    public static String getNetworkCountry(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
    }

    public static Point getDisplaySize(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Decodes the picture sub-sampled and scaled down to cover width x height, turned upright by
     * the given orientation or else the picture's own EXIF or media store orientation.
     */
    public static Bitmap decodeRotatedBitmap(Context context, Uri uri, int width, int height, int orientation) throws IOException {
        // A nonzero orientation argument skips EXIF. If the result is still 0 for a content Uri,
        // the media store's orientation column is read from the first row.
        int degrees = orientation != 0 ? orientation : getExifRotation(context, uri.toString());
        if (degrees == 0 && "content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) degrees = cursor.getInt(0);
                cursor.close();
            }
        }
        // At 90 or 270 degrees the decoded width and height are swapped, so the size checks
        // compare against the upright picture.
        boolean turned = degrees % 180 != 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        int w = turned ? options.outHeight : options.outWidth, h = turned ? options.outWidth : options.outHeight;
        options.inSampleSize = 1;
        // The sample size doubles while halving again still leaves both sides at or above the
        // target. Example: a 4000x3000 picture at 90 degrees is 3000x4000 upright. For a 1080x1920
        // target, 2 passes (1500x2000) and 4 fails (750), so inSampleSize is 2.
        while (w / (options.inSampleSize * 2) >= width && h / (options.inSampleSize * 2) >= height)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(context, uri, options);
        // The bounds pass returns null by design, so only this second result is checked.
        if (bitmap == null) throw new IOException("Cannot decode " + uri);
        Matrix matrix = new Matrix();
        // The larger ratio keeps both target sides covered. In the example, the decoded 2000x1500
        // bitmap gives max(0.72, 0.96) = 0.96, so it becomes 1920x1440 and then 1440x1920 after
        // rotation.
        float factor = turned ? Math.max((float) width / bitmap.getHeight(), (float) height / bitmap.getWidth())
                : Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // This only shrinks. A picture already smaller than the target is not enlarged.
        if (factor < 1) matrix.postScale(factor, factor);
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // Each call opens a new stream, because the bounds pass uses up the first one.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * EXIF orientation in degrees (0, 90, 180 or 270) of a file path, file:// or content:// Uri.
     */
    public static int getExifRotation(Context context, String path) {
        try {
            ExifInterface exif;
            // Content Uris are read through a stream, file Uris are turned into their path, and
            // anything else is used as a plain path.
            if (path.startsWith("content:")) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                    exif = new ExifInterface(in);
                }
            } else
                exif = new ExifInterface(path.startsWith("file:") ? Uri.parse(path).getPath() : path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                // A missing tag and flipped or transposed orientations all count as 0.
                default: return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Divisor that brings a side of the given size down to at most 2048 px (a common texture limit).
     */
    public static float getScaleForSize(int size, int n) {
        // Example: 4096 gives 2.0, and any size up to 2048 gives 1.
        return Math.max(1f, size / 2048f);
    }

    /**
     * Exactly count cells [left, top, right, bottom margin, width, height] tiling width x height.
     */
    public static ArrayList<ArrayList<Integer>> getGridLayouts(int width, int height, int count, int layoutNo) {
        // count is clamped to 0..9, and 0 or less gives one empty layout, so no cells. layoutNo
        // wraps around: layout 7 for three images picks index 6 % 6 = 0, which is "12".
        String[] layouts = GRID_LAYOUTS[Math.max(0, Math.min(count, 9))].split(" ");
        String rows = layouts[Math.max(layoutNo - 1, 0) % layouts.length];
        boolean columns = rows.startsWith("|");
        if (columns) rows = rows.substring(1);
        // In column mode the roles swap: bands run along the width and are split across the
        // height.
        int across = columns ? height : width, along = columns ? width : height;
        ArrayList<ArrayList<Integer>> cells = new ArrayList<ArrayList<Integer>>();
        for (int r = 0; r < rows.length(); r++) {
            // Each band's end and the next band's start use the same integer formula, so bands
            // meet with no gap or overlap and the last one ends exactly at along. Cells follow the
            // same rule.
            int n = rows.charAt(r) - '0', start = along * r / rows.length(), end = along * (r + 1) / rows.length();
            for (int c = 0; c < n; c++) {
                int from = across * c / n, to = across * (c + 1) / n;
                // Example for 600x400, three images, layout 3 ("|12"): {0,0,300,0,300,400}, then
                // {300,0,0,200,300,200} and {300,200,0,0,300,200}.
                int[] cell = columns ? new int[]{start, from, width - end, height - to, end - start, to - from}
                        : new int[]{from, start, width - to, height - end, to - from, end - start};
                ArrayList<Integer> values = new ArrayList<Integer>();
                for (int v : cell) values.add(v);
                cells.add(values);
            }
        }
        return cells;
    }

    public static Bitmap captureLayout(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves into the save_path folder when saveOnShare, else into the external cache for the share
     * target. Returns the path or null.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, int quality, boolean saveOnShare, String type) {
        // Without saveOnShare the fixed name "share" is reused, so each share overwrites the
        // previous cache file of the same format.
        if (saveOnShare) return saveTimestampedBitmap(context, bitmap, quality, type);
        return writeBitmap(bitmap, context.getExternalCacheDir(), "share", quality, type);
    }

    public static String saveTimestampedBitmap(Context context, Bitmap bitmap, int quality, String type) {
        File folder = new File(PrefsHelper.getString(context, "save_path",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()));
        folder.mkdirs();
        // Millisecond precision keeps saves made within the same second apart.
        String path = writeBitmap(bitmap, folder, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()), quality, type);
        // The gallery scan runs only after a successful write.
        if (path != null) MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        return path;
    }

    /**
     * Writes PNG when the type names png, else JPEG; returns the path or null.
     */
    private static String writeBitmap(Bitmap bitmap, File folder, String name, int quality, String type) {
        // A MIME type such as image/png selects PNG, and for PNG the quality value has no effect.
        boolean png = type.toLowerCase(Locale.US).contains("png");
        File file = new File(folder, name + (png ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false result from compress becomes null like an IOException, so callers only check
            // for null.
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Intent createShareIntent(String mime, String path, String text, boolean instagram) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mime);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (instagram) intent.setPackage("com.instagram.android");
        return intent;
    }

    /**
     * Writes the picture to a new file in the cache folder and returns its file Uri, or null.
     */
    public static Uri saveToCache(Context context, Bitmap bitmap) {
        // nanoTime gives each crop its own file, written as PNG.
        String path = writeBitmap(bitmap, context.getCacheDir(), "crop" + System.nanoTime(), 100, "png");
        return path == null ? null : Uri.fromFile(new File(path));
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Applies an "op_value_#RRGGBB" code: g gamma, b brightness, s saturation (100 = unchanged) or
     * c contrast (percent added), then multiplies by the colour (#FFFFFF leaves it unchanged).
     * An unreadable code returns the picture unchanged.
     */
    public static Bitmap applyEffect(Bitmap bitmap, String code) {
        // Example: "c_20_#FFFFFF" gives contrast 1.2 with offset 128 * (1 - 1.2) = -25.6, so
        // mid-grey 128 maps to 153.6 - 25.6 = 128. Too few parts, a bad number or a bad colour
        // throws a RuntimeException, which is caught below.
        String[] parts = code.split("_");
        double value;
        int color;
        try {
            value = Double.parseDouble(parts[1]);
            color = Color.parseColor(parts[2]);
        } catch (RuntimeException e) {
            return bitmap;
        }
        // At most one of g, b or s runs. Every code, including c, then goes through the colour
        // matrix.
        if (parts[0].equals("g")) bitmap = ImageFilters.adjustGamma(bitmap, value, value, value);
        else if (parts[0].equals("b")) bitmap = ImageFilters.adjustBrightness(bitmap, (int) value);
        else if (parts[0].equals("s")) bitmap = ColorFilters.adjustSaturation(bitmap, (int) value);
        float contrast = parts[0].equals("c") ? (float) (100 + value) / 100 : 1;
        float[] matrix = new float[12];
        for (int c = 0; c < 3; c++) {
            // The shifts pick red, green and blue for c = 0, 1, 2. #FF8000 gives tints 1, about
            // 0.5 and 0.
            float tint = (color >> (16 - 8 * c) & 255) / 255f;
            // c * 5 equals c * 4 + c, the channel's own factor in four-wide rows, and c * 4 + 3 is
            // that row's offset.
            matrix[c * 5] = contrast * tint;
            matrix[c * 4 + 3] = 128 * (1 - contrast) * tint;
        }
        return ColorFilters.transform(bitmap, matrix);
    }

    /**
     * Gamma slider position to ten times the gamma: 50 gives 10 (gamma 1.0).
     */
    public static float toFraction(int progress) {
        return progress / 5f;
    }

    public static void showProgress(Activity activity) {
        dismissProgress();
        progressDialog = new ProgressDialog(activity, R.style.progress_dialog);
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_dialog);
    }

    public static void dismissProgress() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * The built-in pip frame, then the downloaded ones of pips_store_in.
     */
    public static JSONArray loadPips(Context context) throws JSONException {
        return loadList(context, "{\"assets\":\"1\",\"res\":0,\"frame\":\"pip/pip1.png\",\"mask\":\"pip/pip1_mask.png\",\"width\":565,\"height\":520,\"top\":140,\"left\":108}", "pips_store_in");
    }

    public static JSONArray loadFrames(Context context) throws JSONException {
        return loadList(context, "{\"assets\":\"1\",\"res\":0,\"frame\":\"frames/1.png\",\"width\":800,\"height\":800,\"top\":0,\"left\":0}", "frames_store_in");
    }

    public static JSONArray loadBorders(Context context) throws JSONException {
        return loadList(context, "{\"assets\":\"1\",\"res\":1,\"frame\":\"borders/1.png\"}", "borders_store_in");
    }

    private static JSONArray loadList(Context context, String builtIn, String key) throws JSONException {
        // The built-in entry comes first, then the stored entries in order. A missing preference
        // reads as "[]" and gives only the built-in entry, while bad stored JSON throws
        // JSONException.
        JSONArray list = new JSONArray("[" + builtIn + "]");
        JSONArray stored = new JSONArray(PrefsHelper.getString(context, key, "[]"));
        for (int i = 0; i < stored.length(); i++) list.put(stored.get(i));
        return list;
    }
}

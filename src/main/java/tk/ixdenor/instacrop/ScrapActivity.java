/*
 * Runs a collage editor screen. User-picked images become tilted, selectable overlay views on a
 * root layout, which also holds a background image and a frame image kept above the overlays.
 * Slide-in panels pick backgrounds, frames, emoji, text and padding, and save and share work is
 * handed to asynchronous tasks that receive the root view. onCreate must run first, because it
 * binds the static view fields that the static helpers, listeners and tasks read.
 * dispatchTouchEvent chooses which overlay has focus. onActivityResult merges results from the
 * image picker, the cropper and three store screens into the parallel lists of overlays, bitmaps
 * and URIs, and into the stored tab strips.
 */
package tk.ixdenor.instacrop;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for interstitial ad events and color-picker events. The picker callbacks here are empty,
 * because openColorPicker passes its own ScrapColorPickedListener to each dialog.
 */
@SuppressWarnings("ALL")
public class ScrapActivity extends android.support.v7.app.AppCompatActivity implements com.facebook.ads.InterstitialAdListener, yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener {

    /**
     * Static panel references are assigned in onCreate, so they point at the views of whichever
     * instance ran onCreate last. hideNavigation and the other static helpers dereference them
     * without null checks.
     */
    public static ViewGroup framesNav;
    public static ViewGroup framesLayout;
    public static ViewGroup scrapLayout;
    public static ViewGroup effectsNav;
    public static ViewGroup effectsLayout;
    public static ViewGroup backgroundsPackNav;
    public static ViewGroup backgroundsPackScroll;
    public static ViewGroup backgroundsPackLayout;
    public static ViewGroup backgroundsInNav;
    public static ViewGroup backgroundsInScroll;
    public static ViewGroup backgroundsInLayout;
    public static ViewGroup stickersBtnsLayout;
    public static ViewGroup stickersNav;
    public static ViewGroup filtersNav;
    public static ViewGroup slidersLayout;
    public static ViewGroup backgroundsNav;
    public static ViewGroup textNav;
    public static ViewGroup fontsNav;
    public static TextView label;
    /**
     * Bound in onCreate. It is package-visible, so other classes in the package can read it.
     */
    static GridView stickersGrid;

    /**
     * Toolbar buttons that onCreate binds and gives click listeners. resetButtonColors restyles a
     * subset of them.
     */
    private static ImageView framesStoreBtn;
    private static ImageView framesBtn;
    private static ImageView dropUpBtn;
    private static ImageView dropDownBtn;
    private static ImageView imageCropBtn;
    private static ImageView bordersBtn;
    private static ImageView addImageBtn;
    private static ImageView filtersBtn;
    private static ImageView backgroundsStoreBtn;
    private static ImageView backgroundsRemoveBtn;
    private static ImageView backgroundsColorBtn;
    private static ImageView backgroundsPatternsBtn;
    private static ImageView backgroundsObjectsBtn;
    private static ImageView backgroundsLinesBtn;
    private static ImageView backgroundsLoveBtn;
    private static ImageView backgroundsDotsBtn;
    private static ImageView backgroundsBackBtn;
    private static ImageView stickersStoreBtn;
    private static ImageView textBtn;
    private static ImageView textColorBtn;
    private static ImageView textFontBtn;
    static ImageView specialEmojiBtn;
    private static ImageView textTypeBtn;
    private static ImageView textRemoveBtn;
    private static ImageView textMinusBtn;
    private static ImageView textPlusBtn;
    static ImageView frameImage;
    private static ImageView smileyEmojiBtn;
    private static ImageView placesEmojiBtn;
    private static ImageView objectsEmojiBtn;
    private static ImageView symbolsEmojiBtn;
    private static ImageView natureEmojiBtn;
    private static ImageView flipHBtn;
    private static ImageView flipVBtn;
    private static ImageView stickersBtn;
    private static ImageView backgroundBtn;
    /**
     * Padding in pixels. When back closes the panels, onKeyDown reapplies it to all four sides of
     * every layout in paddedLayouts.
     */
    public static int padding = 5;

    /**
     * Set in onCreate from preference indexes into resource string arrays. photoQuality and
     * photoSize also pass through Integer.parseInt.
     */
    String photoType;
    int photoQuality;
    int photoSize;
    RelativeLayout adLayout;
    int imageOrientation;
    SeekBar paddingSlider;
    /**
     * Set by dispatchTouchEvent when a sticker is tapped. Crop results under request 1 replace
     * this view's image.
     */
    ItemView selectedSticker;
    /**
     * Position of selectedSticker in stickers. Request 1 also uses it to index imageUris and
     * bitmaps, so those lists must line up with stickers. Request 659 keeps them aligned by
     * appending to all three for each picked image.
     */
    int selectedIndex;
    /**
     * dispatchTouchEvent subtracts both values from the raw touch Y to get content coordinates.
     */
    int statusBarHeight;
    int actionBarHeight;
    /**
     * The display density truncated to int, so 2.625 becomes 2 and 1.5 becomes 1. It scales
     * margins in onCreate.
     */
    int density;
    String[] fontNames;
    /**
     * The application context, set in onCreate. It serves files-directory lookups and bitmap
     * decoding, which do not need this activity.
     */
    Context context;
    LinearLayout.LayoutParams buttonLayoutParams;
    LinearLayout fontsLayout;
    jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter gpuImage;
    jp.co.cyberagent.android.gpuimage.GPUImage imageFilter;
    jp.co.cyberagent.android.gpuimage.GPUImage secondImageFilter;
    JSONArray jsonArray;
    int screenWidth;
    private int screenHeight;
    int selectedColor;
    private ProgressDialog progressDialog;
    private com.facebook.ads.AdView adView;
    private com.facebook.ads.InterstitialAd mInterstitialAd;
    public RelativeLayout root;
    Typeface typeface;
    Float fontScale;
    ImageView backImage;
    boolean suggestedColor;
    boolean saveOnShare;
    String logTag = "scrap_activity";
    float scale = 1;
    /**
     * onActivityResult divides screenWidth by this value to get both decode bounds.
     */
    int sampleRatio = 0;
    /**
     * Number of leading textViews slots in use. resetSelection walks slots 0 to activeTextCount -
     * 1, so the count must never exceed maxTextViews. An out-of-range index there is not caught.
     */
    int activeTextCount = 0;
    int maxTextViews = 10;
    TextView[] textViews = new TextView[maxTextViews];
    private int counter = 0;
    /**
     * CollageItem overlays made by addWatermark. dispatchTouchEvent hit-tests them before
     * stickers.
     */
    ArrayList<CollageItem> watermarks = new ArrayList<>();
    /**
     * ItemView overlays made by addSticker. A view's position here is the index stored in
     * selectedIndex.
     */
    ArrayList<ItemView> stickers = new ArrayList<>();
    /**
     * Source URI strings, kept position for position with stickers and bitmaps.
     */
    ArrayList<String> imageUris = new ArrayList<>();
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Untyped list. onKeyDown casts every entry to RelativeLayout, so only RelativeLayouts may be
     * added.
     */
    ArrayList paddedLayouts = new ArrayList();
    String[] tags = new String[]{

    };
    Boolean fontsLoaded = false;
    boolean filtersLoaded = false;
    /**
     * Read only when addSticker creates a sticker. Changing it later leaves existing stickers as
     * they are.
     */
    boolean borderEnabled = true;

    /**
     * Clears the highlight from every backgrounds-pack child before marking the remove button. The
     * remove button's border therefore survives if that button is one of those children. Finally
     * the background image is dropped and a plain white background is shown.
     */
    final void resetBackground() {
        backImage.setImageBitmap(null);
        clearChildBackgrounds(backgroundsPackLayout);
        backgroundsRemoveBtn.setBackgroundResource(R.drawable.buttons_border);
        backImage.setBackgroundColor(Color.WHITE);
    }

    /**
     * Highlights the color button and opens the non-alpha picker in mode 1. A
     * NullPointerException, for example from views not yet bound, is only logged.
     */
    final void pickBackgroundColor() {
        try {
            clearChildBackgrounds(backgroundsPackLayout);
            backgroundsColorBtn.setBackgroundResource(R.drawable.buttons_border);
            openColorPicker(false, 1);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts FontListTask for this activity and returns at once. The fonts arrive asynchronously.
     */
    final void loadFonts() {
        new FontListTask(this).execute();
    }

    /**
     * Removes focus from every CollageItem in watermarks only. The ItemViews in stickers are left
     * alone.
     */
    final void clearStickerFocus() {
        for (CollageItem collageItem : watermarks) {
            collageItem.setFocusable(false);
        }
    }

    /**
     * Removes focus from every ItemView in stickers. dispatchTouchEvent calls this together with
     * clearStickerFocus so that no overlay of either kind keeps focus.
     */
    private void clearTextFocus() {
        for (ItemView itemView : stickers) {
            itemView.setFocusable(false);
        }
    }

    /**
     * Adds a full-size CollageItem to root and gives it the bitmap after it is attached. The item
     * is recorded in watermarks, and OverlayRemovedListener is registered for its delete event.
     * Existing watermarks lose focus first.
     */
    void addWatermark(Bitmap bitmap) {
        clearStickerFocus();

        CollageItem watermark = new CollageItem(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, root.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, root.getId());

        root.addView(watermark, layoutParams);

        watermark.setWaterMark(bitmap);
        watermarks.add(watermark);

        watermark.setOnStickerDeleteListener(new OverlayRemovedListener(this));
    }

    /**
     * Starts ScrapBackgroundListTask for the given directory. The flag says whether that directory
     * is an asset path.
     */
    void loadImage(String backgroundAssetDirectory, boolean isAsset) {
        new ScrapBackgroundListTask(this, backgroundAssetDirectory, isAsset).execute();
    }

    /**
     * Adds a full-size ItemView to root holding the bitmap at a random tilt, applies borderEnabled
     * and appends it to stickers. Callers that keep bitmaps and imageUris aligned must append to
     * those lists around this call, as request 659 does.
     */
    void addSticker(Bitmap bitmap) {
        clearStickerFocus();

        ItemView sticker = new ItemView(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, root.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, root.getId());

        // random tilt between -45 and 44 degrees
        Random generator = new Random();
        int rotate = generator.nextInt(90) - 45;
        Log.i(logTag, "rotate: " + rotate);

        root.addView(sticker, layoutParams);
        // The image is set after addView, and the true flag and the random angle are passed
        // through to ItemView.
        sticker.setImage(bitmap, true, rotate);

        sticker.setBorder(borderEnabled);

        stickers.add(sticker);

        // ItemRemovedListener receives this sticker's delete event.
        sticker.setOnStickerDeleteListener(new ItemRemovedListener(this));

        // addView appends the sticker as root's topmost child, so the frame is raised again to
        // keep it drawn over every sticker.
        frameImage.bringToFront();
        root.invalidate();
    }

    /**
     * Starts ScrapStickerListTask for the given directory. The flag says whether that directory is
     * an asset path.
     */
    final void loadStickers(String stickerAssetDirectory, boolean isAsset) {
        new ScrapStickerListTask(this, stickerAssetDirectory, isAsset).execute();
    }

    /**
     * Fades the view to alpha 0 over 100 ms. ScrapHideOnAnimationEndListener is attached for the
     * end of the animation.
     */
    public static void hideView(View view) {
        view.animate().alpha(0.0f).setDuration(100).setListener(new ScrapHideOnAnimationEndListener(view));
    }

    /**
     * Fades out the nine panels listed here. slidersLayout is not among them.
     */
    public static void hideNavigation() {
        hideView(textNav);
        hideView(scrapLayout);
        hideView(fontsNav);
        hideView(backgroundsNav);
        hideView(effectsNav);
        hideView(stickersNav);
        hideView(backgroundsInNav);
        hideView(backgroundsPackNav);
        hideView(framesNav);
    }

    /**
     * Restores the default backgrounds on three main buttons and five text sub-buttons, clearing
     * any active-state styling.
     */
    public static void resetButtonColors() {
        backgroundBtn.setBackgroundResource(R.drawable.button_change_color);
        textColorBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        textBtn.setBackgroundResource(R.drawable.button_change_color);
        textTypeBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        textMinusBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        textPlusBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        textRemoveBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        stickersBtn.setBackgroundResource(R.drawable.button_change_color);
    }

    /**
     * Re-inserts the child at index 1, not 0, so the first child stays at the bottom and this
     * child lands just above it. For example, children [A, B, C] with C sent back become [A, C,
     * B]. The parent must hold at least one other child, because inserting at index 1 into an
     * empty group throws. A detached view is ignored.
     */
    public static void sendViewToBack(final View child) {
        final ViewGroup parent = (ViewGroup) child.getParent();
        if (null != parent) {
            parent.removeView(child);
            parent.addView(child, 1);
        }
    }

    /**
     * Fades the view to alpha 1 over 100 ms. ScrapShowOnAnimationEndListener is attached for the
     * end of the animation.
     */
    public static void showView(View view) {
        view.animate().alpha(1.0f).setDuration(100).setListener(new ScrapShowOnAnimationEndListener(view));
    }

    /**
     * Creates and loads an interstitial with this activity as its listener. onAdLoaded then shows
     * it as soon as it arrives.
     */
    final void loadInterstitialAd() {
        mInterstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        mInterstitialAd.setAdListener(this);

        mInterstitialAd.loadAd();
    }

    /**
     * Reads the platform's status_bar_height dimension by name. If the resource is not found, the
     * lookup returns 0 and so does this method.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android"); // get status bar height
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Resource 0 removes each child's background, which clears selection highlights across a tab
     * strip.
     */
    public void clearChildBackgrounds(ViewGroup viewGroup) {
        for (int v = 0; v < viewGroup.getChildCount(); v++) {
            viewGroup.getChildAt(v).setBackgroundResource(0);
        }
    }

    /**
     * Shows the interstitial immediately on load, with no further condition.
     */
    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }

    /**
     * Load and display errors are ignored, so a failed interstitial simply never appears.
     */
    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

    }

    @Override
    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {

    }

    /**
     * Opens the picker starting at selectedColor. Because 0 also means transparent, a stored value
     * of 0 opens the picker at white. colorMode is passed to ScrapColorPickedListener.
     */
    void openColorPicker(boolean supportsAlpha, int colorMode) {
        new yuku.ambilwarna.AmbilWarnaDialog(this, selectedColor == 0 ? Color.WHITE : selectedColor, supportsAlpha, new ScrapColorPickedListener(this, colorMode)).show();
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
    }

    /**
     * Handles only ACTION_DOWN, and only when it lands above the top of scrapLayout. Every event
     * still reaches super, so the overlays get their own touches. Watermarks are tested first. If
     * any watermark is hit, stickers are skipped. Inside each loop, each hit clears all focus
     * before taking it, so the last matching item in list order ends up selected. Nothing is
     * selected while stickersNav is visible.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Converts screen Y to content Y. For example, with a raw Y of 600, a 72 px status bar
            // and a 150 px action bar, y is 378.
            int y = (int) (event.getY() - statusBarHeight - actionBarHeight);
            Rect scrapLayoutRect = new Rect();
            scrapLayout.getHitRect(scrapLayoutRect);
            if (y < scrapLayout.getY()) {
                boolean itemTouched = false;
                clearStickerFocus();
                clearTextFocus();

                int x_init_cord = (int) event.getX();
                // Also subtracts the ad banner's height to reach the canvas's frame. In the
                // example above, a 150 px banner gives 228.
                int y_init_cord = (((int) event.getY() - statusBarHeight - actionBarHeight) - adLayout.getHeight());

                // The sticker panel is hidden on every qualifying touch. A sticker hit shows it
                // again below.
                hideView(scrapLayout);

                for (Object watermarksItem : watermarks) {

                    CollageItem collageItem = ((CollageItem) watermarksItem);
                    boolean resize_rect = collageItem.isInResizeIcon(x_init_cord, y_init_cord);
                    boolean rotate_rect = collageItem.isInDeleteIcon(x_init_cord, y_init_cord);

                    // A hit means the content rectangle or either corner icon contains the point.
                    if (collageItem.getContentRect().contains(x_init_cord, y_init_cord) || rotate_rect || resize_rect) {
                        if (stickersNav.getVisibility() != View.VISIBLE) {
                            clearStickerFocus();
                            clearTextFocus();
                            resetSelection();

                            collageItem.setFocusable(true);
                            // Raising the focused watermark and invalidating root redraws it above
                            // the other overlays.
                            collageItem.bringToFront();
                            root.invalidate();
                            itemTouched = true;
                        }
                    }
                }

                if (!itemTouched) {
                    for (int index = 0; index < stickers.size(); index++) {
                        ItemView stickersItem = stickers.get(index);
                        boolean resize_rect = stickersItem.isInResizeIcon(x_init_cord, y_init_cord);
                        boolean rotate_rect = stickersItem.isInDeleteIcon(x_init_cord, y_init_cord);
                        if (stickersItem.getContentRect().contains(x_init_cord, y_init_cord) || rotate_rect || resize_rect) {
                            if (stickersNav.getVisibility() != View.VISIBLE) {
                                clearStickerFocus();
                                clearTextFocus();
                                resetSelection();
                                stickersItem.setFocusable(true);
                                // selectedIndex and selectedSticker move together, so crop results
                                // apply to the sticker the user touched last.
                                selectedIndex = index;
                                selectedSticker = stickersItem;
                                hideNavigation();
                                showView(scrapLayout);
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Fades the view like hideView, but ScrapGoneOnAnimationEndListener also gets this activity.
     */
    public void goneView(View view) {
        view.animate().alpha(0.0f).setDuration(100).setListener(new ScrapGoneOnAnimationEndListener(this, view));
    }

    /**
     * Starts ScrapLoadFiltersTask and returns at once.
     */
    public void loadFilters() {
        new ScrapLoadFiltersTask(this).execute();
    }

    /**
     * Starts FrameThumbnailTask and returns at once. Request 138 empties framesLayout just before
     * calling it.
     */
    public void refreshFrames() {
        new FrameThumbnailTask(this).execute();
    }

    public void onReserved() {
    }

    /**
     * Clears the highlight on each active text view and hides the text and font panels. A null
     * slot or unbound panel causes a NullPointerException, which is only logged. The panels after
     * the failing point are then left as they were.
     */
    public void resetSelection() {
        try {
            for (int count = 0; count < activeTextCount; count++) {
                textViews[count].setBackgroundResource(0);
            }
            hideView(textNav);
            hideView(fontsNav);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 1 is a crop result for the selected sticker. Request 659 is a picked image that
     * becomes a new sticker. Requests 136, 137 and 138 report an item id chosen in the sticker,
     * background or frame store, and that id is matched against the JSON list stored under the
     * matching preference key.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    // A null intent or a missing result makes this chain throw
                    // NullPointerException. That is caught below and shown as the cannot-get-image
                    // toast.
                    Uri resultUri = intent.getParcelableExtra("result");
                    // The URI and the bitmap are replaced in place at selectedIndex, so the three
                    // parallel lists keep the same length.
                    imageUris.set(selectedIndex, String.valueOf(resultUri));
                    // Decodes within a square of screenWidth / sampleRatio on each side and
                    // applies imageOrientation.
                    Bitmap test = CropUtils.decodeRotatedBitmap(context, resultUri, screenWidth / sampleRatio, screenWidth / sampleRatio, imageOrientation);
                    bitmaps.set(selectedIndex, test);

                    // The cropped image is applied with a tilt of 0.
                    selectedSticker.setImage(test, true, 0);
                    File toBeDeletedImage = new File(String.valueOf(resultUri));
                    // The return value of delete is ignored.
                    toBeDeletedImage.delete();
                } catch ( NullPointerException e) {
                    // The toast is posted through runOnUiThread.
                    runOnUiThread(new CantGetImageToast(this));
                    e.printStackTrace();
                } catch (FileNotFoundException e) {
                    runOnUiThread(new CantGetImageToast(this));
                    e.printStackTrace();
                } catch (IOException e) {
                    runOnUiThread(new CantGetImageToast(this));
                    e.printStackTrace();
                }
            }
        }
        // Finds the first stored sticker pack whose id equals the returned string and adds one tab
        // for it. An id stored as a JSON number is never equal to the string, so it never matches.
        // A parse error, or an entry without an id, aborts the search and is only logged.
        if (requestCode == 136) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    String result = intent.getStringExtra("result");
                    String store_in_json = PreferenceManager.getDefaultSharedPreferences(this).getString("stickers_store_in", "[]");
                    Log.i(logTag, "store_in_json: " + store_in_json);
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(store_in_json);
                        for (int i = 0; i < jsonArray.length(); i++ ) {
                            JSONObject item_json = jsonArray.getJSONObject(i);
                            if(item_json.get("id").equals(result)) {
                                ImageView imageView = new ImageView(this);
                                imageView.setPadding(10, 10,10,10);

                                File file = new File(context.getFilesDir().getAbsolutePath());
                                Log.i(logTag, "store file: " + file.getAbsolutePath());

                                // Builds a path of the form filesDir/folder/folder.png and loads
                                // it synchronously on the main thread.
                                Bitmap imageBitmap = ImageLoader.getInstance().loadImageSync("file:///" + file.getAbsolutePath() + "/" + item_json.getString("folder") + "/" + item_json.getString("folder") + ".png");
                                imageView.setImageBitmap(imageBitmap);
                                imageView.setOnClickListener(new ScrapFolderClickListener(this, item_json));
                                // Index 0 puts the new tab first in the strip.
                                stickersBtnsLayout.addView(imageView, 0);
                                // Layout params exist only after addView, which is why sizing
                                // comes after insertion. With a width of 1080, each tab is 154 px
                                // square.
                                imageView.getLayoutParams().height = (screenWidth/7);
                                imageView.getLayoutParams().width = (screenWidth/7);
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 137) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    String result = intent.getStringExtra("result");
                    String store_in_json = PreferenceManager.getDefaultSharedPreferences(this).getString("backgrounds_store_in", "[]");
                    Log.i(logTag, "store_in_json: " + store_in_json);
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(store_in_json);
                        for (int i = 0; i < jsonArray.length(); i++ ) {
                            JSONObject item_json = jsonArray.getJSONObject(i);
                            if(item_json.get("id").equals(result)) {
                                ImageView imageView = new ImageView(this);
                                imageView.setPadding(10, 10,10,10);

                                File file = new File(context.getFilesDir().getAbsolutePath());
                                Log.i(logTag, "store file: " + file.getAbsolutePath());

                                Bitmap imageBitmap = ImageLoader.getInstance().loadImageSync("file:///" + file.getAbsolutePath() + "/" + item_json.getString("folder") + "/" + item_json.getString("folder") + ".jpg");
                                imageView.setImageBitmap(imageBitmap);
                                imageView.setOnClickListener(new ScrapFolderTabClickListener(this, item_json));
                                // Index 2 inserts after the first two children, so the strip must
                                // already hold at least two views.
                                backgroundsPackLayout.addView(imageView, 2);
                                // With a width of 1080, each tab is 216 px square.
                                imageView.getLayoutParams().height = (screenWidth/5);
                                imageView.getLayoutParams().width = (screenWidth/5);
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 138) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    JSONObject selectedFrameJsonObject = new JSONObject();
                    String result = intent.getStringExtra("result");
                    Log.i(logTag, "frame id: " + result);
                    String store_in_json = PreferenceManager.getDefaultSharedPreferences(this).getString("borders_store_in", "[]");
                    Log.i(logTag, "store_in_json: " + store_in_json);
                    Bitmap imageBitmap = null;
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(store_in_json);
                        for (int i = 0; i < jsonArray.length(); i++ ) {
                            JSONObject item_json = jsonArray.getJSONObject(i);
                            if(item_json.get("id").equals(result)) {
                                selectedFrameJsonObject = item_json;
                                break;
                            }
                        }
                        try {
                            // The entry's frame value is resolved relative to the files directory.
                            File file = new File(context.getFilesDir().getAbsolutePath(), selectedFrameJsonObject.getString("frame"));
                            imageBitmap = ImageLoader.getInstance().loadImageSync("file:///" +  file.getAbsolutePath());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        frameImage.setImageBitmap(imageBitmap);
                        framesLayout.removeAllViews();
                        refreshFrames();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 659) {
            if (resultCode == RESULT_OK && intent != null) {
                try {
                    Uri imageUri = intent.getData();
                    Bitmap test = CropUtils.decodeRotatedBitmap(context, imageUri, screenWidth / sampleRatio, screenWidth / sampleRatio, imageOrientation);
                    bitmaps.add(test);

                    addSticker(test);
                    imageUris.add(String.valueOf(imageUri));
                    frameImage.bringToFront();
                    root.invalidate();
                } catch (Exception e) {
                    Toast.makeText(this, R.string.cant_get_image, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById below.
        setContentView(R.layout.activity_scrap);

        MyApplication application = (MyApplication) getApplication();
        application.getTracker(TrackerType.APP_TRACKER);

        final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // This assumes the theme provides an action bar, because the result is used without a null
        // check.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        statusBarHeight = getStatusBarHeight();
        // The action bar height is fixed at 50 dp, not measured. At a density of 3.0, that is 150
        // px.
        actionBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        root = (RelativeLayout) findViewById(R.id.root);
        backImage = (ImageView) findViewById(R.id.back_v);
        backgroundsNav = (ViewGroup) findViewById(R.id.backgrounds_nav);
        fontsNav = (ViewGroup) findViewById(R.id.fonts_nav);
        textNav = (ViewGroup) findViewById(R.id.text_nav);
        slidersLayout = (ViewGroup) findViewById(R.id.sliders_layout);
        stickersBtnsLayout = (ViewGroup) findViewById(R.id.stickers_btns_layout);
        backgroundsPackLayout = (ViewGroup) findViewById(R.id.backgrounds_pack_layout);
        backgroundsPackScroll = (ViewGroup) findViewById(R.id.backgrounds_pack_scroll);
        backgroundsInLayout = (ViewGroup) findViewById(R.id.backgrounds_in_layout);
        backgroundsInScroll = (ViewGroup) findViewById(R.id.backgrounds_in_scroll);
        backgroundsInNav = (ViewGroup) findViewById(R.id.backgrounds_in_nav);
        backgroundsPackNav = (ViewGroup) findViewById(R.id.backgrounds_pack_nav);
        effectsLayout = (ViewGroup) findViewById(R.id.effects_layout);
        effectsNav = (ViewGroup) findViewById(R.id.effects_nav);
        scrapLayout = (ViewGroup) findViewById(R.id.scrap_layout);
        framesNav = (ViewGroup) findViewById(R.id.frames_nav);
        framesLayout = (ViewGroup) findViewById(R.id.frames_layout);
        paddingSlider = (SeekBar) findViewById(R.id.padding_slider);
        stickersNav = (ViewGroup) findViewById(R.id.stickers_nav);
        stickersGrid = (GridView) findViewById(R.id.stickers_grid);

        backgroundBtn = (ImageView) findViewById(R.id.background_btn);
        textBtn = (ImageView) findViewById(R.id.text_btn);
        textColorBtn = (ImageView) findViewById(R.id.text_color_btn);
        textTypeBtn = (ImageView) findViewById(R.id.text_type_btn);
        textMinusBtn = (ImageView) findViewById(R.id.text_minus_btn);
        textPlusBtn = (ImageView) findViewById(R.id.text_plus_btn);
        textRemoveBtn = (ImageView) findViewById(R.id.text_remove_btn);
        textFontBtn = (ImageView) findViewById(R.id.text_font_btn);
        flipVBtn = (ImageView) findViewById(R.id.flip_v_btn);
        flipHBtn = (ImageView) findViewById(R.id.flip_h_btn);
        stickersBtn = (ImageView) findViewById(R.id.stickers_btn);
        stickersStoreBtn = (ImageView) findViewById(R.id.stickers_store_btn);
        backgroundsBackBtn = (ImageView) findViewById(R.id.backgrounds_back_btn);
        backgroundsLinesBtn = (ImageView) findViewById(R.id.backgrounds_lines_btn);
        backgroundsDotsBtn = (ImageView) findViewById(R.id.backgrounds_dots_btn);
        backgroundsLoveBtn = (ImageView) findViewById(R.id.backgrounds_love_btn);
        backgroundsObjectsBtn = (ImageView) findViewById(R.id.backgrounds_objects_btn);
        backgroundsPatternsBtn = (ImageView) findViewById(R.id.backgrounds_patterns_btn);
        backgroundsRemoveBtn = (ImageView) findViewById(R.id.backgrounds_remove_btn);
        backgroundsColorBtn = (ImageView) findViewById(R.id.backgrounds_color_btn);
        backgroundsStoreBtn = (ImageView) findViewById(R.id.backgrounds_store_btn);
        addImageBtn = (ImageView) findViewById(R.id.add_image_btn);
        bordersBtn = (ImageView) findViewById(R.id.borders_btn);
        dropUpBtn = (ImageView) findViewById(R.id.drop_up_btn);
        dropDownBtn = (ImageView) findViewById(R.id.drop_down_btn);
        imageCropBtn = (ImageView) findViewById(R.id.image_crop_btn);
        filtersBtn = (ImageView) findViewById(R.id.filters_btn);
        framesBtn = (ImageView) findViewById(R.id.frames_btn);
        framesStoreBtn = (ImageView) findViewById(R.id.frames_store_btn);
        smileyEmojiBtn = (ImageView) findViewById(R.id.smiley_emoji_btn);
        symbolsEmojiBtn = (ImageView) findViewById(R.id.symbols_emoji_btn);
        placesEmojiBtn = (ImageView) findViewById(R.id.places_emoji_btn);
        objectsEmojiBtn = (ImageView) findViewById(R.id.objects_emoji_btn);
        natureEmojiBtn = (ImageView) findViewById(R.id.nature_emoji_btn);
        specialEmojiBtn = (ImageView) findViewById(R.id.special_emoji_btn);
        frameImage = (ImageView) findViewById(R.id.frameImg);

        // screenWidth sizes the tabs, the buttons and the decode bounds used throughout.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        density = (int) this.getApplicationContext().getResources().getDisplayMetrics().density;
        context = this.getApplicationContext();
        gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter();
        imageFilter = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
        secondImageFilter = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Each stored preference is an index into a resource array. Defaults are index 0 for the
        // type and 3 for quality and size. The selected quality and size strings must parse as
        // integers, and a stored index outside its array throws.
        photoType = getResources().getStringArray(R.array.photoTypeValues)[defaultSharedPreferences.getInt("photo_type", 0)];
        photoQuality = Integer.parseInt(getResources().getStringArray(R.array.photoQualityValues)[defaultSharedPreferences.getInt("photo_quality", 3)]);
        saveOnShare = defaultSharedPreferences.getBoolean("save_on_share", false);
        suggestedColor = defaultSharedPreferences.getBoolean("suggested_color", false);
        photoSize = Integer.parseInt(getResources().getStringArray(R.array.photoSizeValues)[defaultSharedPreferences.getInt("photo_size", 3)]);
        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        // The banner lives in adLayout, whose height dispatchTouchEvent subtracts from touch
        // coordinates.
        adView = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_320_50);
        adLayout.addView(adView);
        adView.loadAd();
        // Square cells one fifth of the screen wide, for example 216 px on a 1080 px screen.
        buttonLayoutParams = new LinearLayout.LayoutParams((screenWidth / 5), (screenWidth / 5));
        fontsLayout = (LinearLayout) findViewById(R.id.fonts_layout);

        framesBtn.setOnClickListener(new FramesClickListener(this));
        framesStoreBtn.setOnClickListener(new OpenBordersStoreListener(this));
        filtersBtn.setOnClickListener(new ShowPanelListener(this));
        dropDownBtn.setOnClickListener(new MoveToFrontListener(this));
        dropUpBtn.setOnClickListener(new BringToFrontClickListener(this));
        imageCropBtn.setOnClickListener(new ImageCropClickListener(this));
        flipVBtn.setOnClickListener(new FlipHClickListener(this));
        flipHBtn.setOnClickListener(new FlipVClickListener(this));
        bordersBtn.setOnClickListener(new BordersClickListener(this));
        backgroundsColorBtn.setOnClickListener(new BackgroundsColorClickListener(this));
        backgroundsRemoveBtn.setOnClickListener(new BackgroundsRemoveClickListener(this));
        backgroundsBackBtn.setOnClickListener(new ShowMainPanelListener(this));
        backgroundsStoreBtn.setOnClickListener(new BackgroundsStoreClickListener(this));
        addImageBtn.setOnClickListener(new AddImageClickListener(this));
        backgroundsDotsBtn.setOnClickListener(new BackgroundsDotsClickListener(this));
        backgroundsLinesBtn.setOnClickListener(new LinesTabListener(this));
        backgroundsPatternsBtn.setOnClickListener(new PatternsTabListener(this));
        backgroundsObjectsBtn.setOnClickListener(new ObjectsTabListener(this));
        backgroundsLoveBtn.setOnClickListener(new LoveTabListener(this));

        stickersStoreBtn.setOnClickListener(new ScrapOpenStickerStoreListener(this));
        stickersBtn.setOnClickListener(new EmojiSpecialTabListener(this));
        smileyEmojiBtn.setOnClickListener(new EmojiSmileyTabListener(this));

        natureEmojiBtn.setOnClickListener(new EmojiNatureTabListener(this));

        specialEmojiBtn.setOnClickListener(new EmojiSpecialViewListener(this));

        symbolsEmojiBtn.setOnClickListener(new EmojiSymbolsTabListener(this));

        placesEmojiBtn.setOnClickListener(new EmojiPlacesTabListener(this));

        objectsEmojiBtn.setOnClickListener(new EmojiObjectsTabListener(this));

        // Rebuilds a tab for each stored sticker pack, as request 136 does for one pack but with
        // FolderTabListener. Each tab is inserted at index 0, so the stored order is reversed:
        // entries [a, b, c] display as c, b, a. A parse error stops at the failing entry and keeps
        // the tabs already added.
        String stickers_store_json = defaultSharedPreferences.getString("stickers_store_in", "[]");

        JSONArray stickers_store_jsonArray;
        try {
            stickers_store_jsonArray = new JSONArray(stickers_store_json);
            for (int i = 0; i < stickers_store_jsonArray.length(); i++ ) {
                JSONObject item_json = stickers_store_jsonArray.getJSONObject(i);
                ImageView imageView = new ImageView(this);
                imageView.setPadding(10, 10,10,10);


                File file = new File(context.getFilesDir().getAbsolutePath());
                Log.i(logTag, "store file: " + file.getAbsolutePath());

                Bitmap imageBitmap = ImageLoader.getInstance().loadImageSync("file:///" + file.getAbsolutePath() + "/" + item_json.getString("folder") + "/" + item_json.getString("folder") + ".png");
                imageView.setImageBitmap(imageBitmap);
                imageView.setOnClickListener(new FolderTabListener(this, item_json));
                stickersBtnsLayout.addView(imageView, 0);
                imageView.getLayoutParams().height = (screenWidth/7);
                imageView.getLayoutParams().width = (screenWidth/7);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The strip's height is set to a single tab's size.
        stickersBtnsLayout.getLayoutParams().height = (screenWidth/7);

        // Rebuilds background pack tabs at index 2, so they also appear in reverse stored order,
        // after the first two children.
        String stickers_store_json2 = defaultSharedPreferences.getString("backgrounds_store_in", "[]");

        JSONArray backgrounds_store_jsonArray;
        try {
            backgrounds_store_jsonArray = new JSONArray(stickers_store_json2);
            for (int i = 0; i < backgrounds_store_jsonArray.length(); i++ ) {
                JSONObject item_json = backgrounds_store_jsonArray.getJSONObject(i);
                ImageView imageView = new ImageView(this);
                imageView.setPadding(10, 10,10,10);


                File file = new File(context.getFilesDir().getAbsolutePath());
                Log.i(logTag, "store file: " + file.getAbsolutePath());

                Bitmap imageBitmap = ImageLoader.getInstance().loadImageSync("file:///" + file.getAbsolutePath() + "/" + item_json.getString("folder") + "/" + item_json.getString("folder") + ".jpg");
                imageView.setImageBitmap(imageBitmap);
                imageView.setOnClickListener(new FolderSelectListener(this, item_json));
                backgroundsPackLayout.addView(imageView, 2);
                imageView.getLayoutParams().height = (screenWidth/5);
                imageView.getLayoutParams().width = (screenWidth/5);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        ((SeekBar) findViewById(R.id.padding_slider)).setOnSeekBarChangeListener(new ScrapPaddingSeekBarListener(this));

        textBtn.setOnClickListener(new ScrapAddTextClickListener(this));
        textFontBtn.setOnClickListener(new ShowTextPanelListener(this));
        textColorBtn.setOnClickListener(new HideTextPanelListener(this));
        findViewById(R.id.text_fill_btn).setOnClickListener(new TextFillListener(this));
        textTypeBtn.setOnClickListener(new EditTextListener(this));
        textPlusBtn.setOnClickListener(new TextSizeUpListener(this));
        textMinusBtn.setOnClickListener(new TextSizeDownListener(this));
        textRemoveBtn.setOnClickListener(new TextHideListener(this));
        backgroundBtn.setOnClickListener(new ShowMainPanelListener(this));


        bitmaps = new ArrayList<>();

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams((screenWidth/5), (screenWidth/5));
        linearLayoutParams.setMargins(5 * density, 5 * density, 5 * density, 5 * density);

        // Launched last, so every view, field and list is ready before the task runs.
        new ScrapLoadImagesTask(this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrap, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The progress dialog is dismissed before super.onDestroy, so it is not left attached to the
     * finishing window.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }

        dismissProgress();

        super.onDestroy();
    }

    /**
     * Intercepts only the first back press, not key repeats. If any panel is visible, it closes
     * the panels, restores padding and clears selection. Otherwise it asks before closing. Neither
     * branch calls super.onKeyDown, so the default back handling never runs. Repeats and other
     * keys fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { //Intercept Back Button
            if (slidersLayout.getVisibility() == View.VISIBLE || backgroundsNav.getVisibility() == View.VISIBLE
                    || textNav.getVisibility() == View.VISIBLE || fontsNav.getVisibility() == View.VISIBLE
                    || stickersNav.getVisibility() == View.VISIBLE || scrapLayout.getVisibility() == View.VISIBLE
                    || effectsNav.getVisibility() == View.VISIBLE
                    || framesNav.getVisibility() == View.VISIBLE) {

                hideNavigation();
                clearStickerFocus();
                // Restores the configured padding on every stored layout.
                for (int p = 0; p < paddedLayouts.size(); p++) {
                    RelativeLayout paddedBorder = (RelativeLayout) paddedLayouts.get(p);
                    paddedBorder.setPadding(padding, padding, padding, padding);
                }
                resetSelection();
                return false;
            } else {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.confirm_close_body)
                        .setPositiveButton(R.string.yes, new ScrapExitDialogClickListener(this))
                        .setNegativeButton(R.string.no, null)
                        .show();
                resetSelection();
                clearStickerFocus();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Up navigation calls handleBack and then reaches the default case, because the home id is
     * none of the menu ids. Its return value therefore comes from super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBack();
        }


        int id = item.getItemId();

        switch (id) {

            case R.id.share_on_instagram_btn:
                shareOnInstagram();

                break;
            case R.id.save_image_btn:
                saveImage();
                break;
            case R.id.share_other_btn:
                shareOther();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each start report pairs with the stop report in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * The custom layout is set after show, because the dialog installs its own content when it is
     * first shown and would replace a layout set earlier. Each call creates a new dialog, so pair
     * every call with dismissProgress.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(this, R.style.progress_dialog);
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_dialog);
    }

    /**
     * Nulling the field makes repeat calls do nothing. onDestroy relies on this.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Passes root, which holds the whole composition, to ScrapSaveImageTask.
     */
    public void saveImage() {
        new ScrapSaveImageTask(this).execute(root);
    }

    /**
     * Returns false when it closed panels, or true when it showed the exit dialog.
     * onOptionsItemSelected ignores this value.
     */
    public Boolean handleBack() {
        // Like onKeyDown, except it does not check scrapLayout and also resets button colors.
        if (slidersLayout.getVisibility() == View.VISIBLE || backgroundsNav.getVisibility() == View.VISIBLE
                || textNav.getVisibility() == View.VISIBLE || fontsNav.getVisibility() == View.VISIBLE
                || effectsNav.getVisibility() == View.VISIBLE || stickersNav.getVisibility() == View.VISIBLE
                || framesNav.getVisibility() == View.VISIBLE) {

            hideNavigation();
            resetButtonColors();
            resetSelection();
            clearStickerFocus();

            return false;

        } else {

            new AlertDialog.Builder(this)
                    .setMessage(R.string.confirm_close_body)
                    .setPositiveButton(R.string.yes, new ExitConfirmClickListener(this))
                    .setNegativeButton(R.string.no, null)
                    .show();
            resetSelection();
            clearStickerFocus();
            return true;
        }
    }

    /**
     * Passes root to SaveAndShareImageTask.
     */
    public void shareOnInstagram() {
        new SaveAndShareImageTask(this).execute(root);
    }

    /**
     * Passes root to ShareOtherTask.
     */
    public void shareOther() {
        new ShareOtherTask(this).execute(root);
    }
}

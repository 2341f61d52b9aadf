/*
 * Runs a picture-in-picture photo editor on a square canvas (root) as wide as the screen. The
 * user's photo sits in a zoomable PhotoView inside a masked MaskableFrameLayout, with frameView
 * drawn over it and sticker and text views on top. pipConfig gives the frame and mask files and a
 * position in an 800-unit design space, which scale converts to pixels. Bottom panels are opened
 * by click listeners that are given this activity, and their visibility decides what the back key
 * and the home button do. New photos, backgrounds, crops and store picks come back through
 * onActivityResult request codes, while async tasks load lists and save or share by rendering
 * root.
 */
package tk.ixdenor.instacrop;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

/**
 * Implements the interstitial ad listener, so the activity itself gets the ad callbacks and shows
 * the interstitial from onAdLoaded.
 */
public class PipActivity extends android.support.v7.app.AppCompatActivity implements com.facebook.ads.InterstitialAdListener {

    /**
     * These panel and layout fields are static, so the static helpers hideAllNavs, hideView and
     * showView can reach them without an instance; onCreate fills them on each creation.
     */
    public static ViewGroup stickerButtonsLayout;
    public static ViewGroup blurBar;
    public static ViewGroup pipLayout;
    public static ViewGroup pipNav;
    public static ViewGroup actionsLayout;
    public static ViewGroup stickersNav;
    public static ViewGroup imageConfigNav;
    public static ViewGroup textNav;
    public static ViewGroup fontsNav;
    public static TextView labelText;
    /**
     * Request codes checked in onActivityResult: 5 returns a new pip photo, 6 a background and 203
     * a pip chosen in the store; 1 (crop) and 136 (sticker store) are matched as literals there.
     */
    static int requestPickImage = 5;
    static int requestPickBackground = 6;
    static int requestPipStore = 203;
    static GridView natureEmojisGrid;
    static ViewGroup effectsNav;
    static GridView stickersGrid;
    static GridView symbolsEmojisGrid;
    static GridView smileyEmojisGrid;
    static GridView placesEmojisGrid;
    static GridView objectsEmojisGrid;
    Typeface font;
    Float fontSize;
    int orientation;
    boolean suggestedColor;
    boolean saveOnShare;
    String photoType;
    int photoQuality;
    LinearLayout.LayoutParams layoutParams;
    JSONArray pipList;
    uk.co.senab.photoview.PhotoViewAttacher photoAttacher;
    /**
     * JSON description of the current pip: height, width, top and left in design units, frame and
     * mask file names, an "assets" flag where "1" means the files are app assets and anything else
     * means app files, and an "id" matched against store picks.
     */
    JSONObject pipConfig;
    /**
     * Design-to-pixel factor set in onCreate as canvasSize / 800; on a 1080 px wide screen it is
     * 1.35, so a pip 400 units wide becomes 540 px.
     */
    float scale;
    SeekBar blurSeek;
    /**
     * The photo shown inside the pip; the crop, pick and reset paths replace it and hand the same
     * bitmap to gpuImage.
     */
    Bitmap baseBitmap;
    Bitmap scaledBitmap;
    LinearLayout effectsLayout;
    ArrayList stickerList;
    jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter gpuFilter;
    jp.co.cyberagent.android.gpuimage.GPUImage gpuImageView;
    float density;
    int statusBarHeight;
    int actionBarHeight;
    TextView effectsBtn;
    ImageView specialEmojiBtn;
    Bitmap blurBitmap;
    private ProgressDialog progressDialog;
    int screenWidth;
    /**
     * Side of the square canvas in pixels, equal to screenWidth; it is also the size bound given
     * to every decodeRotatedBitmap call.
     */
    int canvasSize;
    private int screenHeight;
    int bgColor;
    ImageView effectsForeBtn;
    int photoSize;
    /**
     * Counts pip store returns and wraps to 0 when it reaches 3, so it cycles 1, 2, 0.
     */
    private int downloadCount = 0;
    HttpRequestClient helper = new HttpRequestClient();
    float zoomLevel = 1;
    int textCount = 0;
    int maxTexts = 10;
    private ImageView stickersStoreBtn;
    private TextView changeImageBtn;
    private ImageView textTypeBtn;
    ImageView backView;
    TextView textBtn;
    /**
     * A background pick sets effectBitmap1 to the unblurred half-size background and effectBitmap2
     * to a blurred copy of it.
     */
    Bitmap effectBitmap1;
    Bitmap effectBitmap2;
    ImageView frameView;
    private ImageView textMinusBtn;
    private ImageView textPlusBtn;
    private ImageView textRemoveBtn;
    /**
     * TextViews of added texts, kept so they can be raised above stickers and have their selection
     * background cleared.
     */
    ArrayList textButtons = new ArrayList();
    Uri imageUri;
    float stickerScale = 1.0f;
    jp.co.cyberagent.android.gpuimage.GPUImage gpuImage;
    TextView pipBtn;
    TextView blurBtn;
    TextView imageConfigBtn;
    TextView stickersBtn;
    private ImageView pipStoreBtn;
    private ImageView imageCropBtn;
    Bitmap editedBitmap;
    private ImageView flipVBtn;
    RelativeLayout adLayout;
    MaskableFrameLayout maskableFrame;
    PhotoView photoView;
    private ImageView flipHBtn;
    private Matrix matrix = new Matrix();
    public RelativeLayout root;
    LinearLayout fontsLayout;
    Context appContext;
    int blurRadius = 5;
    private float scaleFactor = 1.0f;
    private int colorIndex = 0;
    int aspectMode = 2;
    int[] effectValues = new int[7];
    String[] effectNames = new String[]{};
    String[] fontFiles = new String[]{};
    String[] frameNames = new String[]{};

    String[] maskNames = new String[]{};
    Boolean filtersLoaded = false;
    Boolean fontsEnabled = false;
    Boolean framesLoaded = false;
    Boolean pipEnabled = false;
    Boolean textEnabled = false;
    Boolean flipHEnabled = false;
    Boolean flipVEnabled = false;
    Boolean cropEnabled = false;
    Boolean blurEnabled = false;
    Boolean fontsLoaded = false;
    Boolean typeEnabled = false;
    Boolean sizeEnabled = false;
    Boolean removeEnabled = false;
    Boolean pipStoreEnabled = false;
    private ImageView symbolsEmojiBtn;
    private ImageView natureEmojiBtn;
    ImageView effectsBackBtn;
    private ImageView smileyEmojiBtn;
    private ImageView objectsEmojiBtn;
    private ImageView placesEmojiBtn;
    private ImageView textColorBtn;
    ImageView textFontBtn;
    /**
     * Every entry is cast to CollageItem, so only CollageItem instances may be added; addSticker
     * is the shown place that adds them.
     */
    List stickerViews = new ArrayList();
    /**
     * onActivityResult and resetImage raise this flag right after backView gets a new bitmap and
     * lower it after the attacher refits; the background-pick branch leaves it raised.
     */
    boolean ignoreNextChange = false;
    Boolean shareEnabled = false;
    Boolean saveEnabled = false;
    Boolean resetEnabled = false;
    Boolean fontEnabled = false;
    Boolean stickerEnabled = false;
    /**
     * Set back to 1 whenever a new pip photo is picked, together with the highlight on the fore
     * effects button.
     */
    int pipIndex = 1;
    private com.facebook.ads.AdView bannerAd;
    private com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Looks up the platform "status_bar_height" dimension by name; getIdentifier returns 0 when
     * there is none, so the result then stays 0. dispatchTouchEvent subtracts it to turn window
     * coordinates into canvas coordinates.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Drops focus from every sticker; addSticker and each ACTION_DOWN call it first so touch
     * handling starts with no sticker focused.
     */
    final void unfocusStickers() {
        for (Object view : stickerViews) {
            ((CollageItem) view).setFocusable(false);
        }
    }

    /**
     * Raises stickers first and texts second, so texts end up above stickers. It is needed after
     * the pip frame views are re-added to root, because addView puts them on top.
     */
    final void bringStickersToFront() {
        for (Object view : stickerViews) {
            ((CollageItem) view).bringToFront();
        }
        for (Object view : textButtons) {
            ((TextView) view).bringToFront();
        }
    }


    /**
     * Clears focus from the existing stickers, then adds a new CollageItem that fills root and is
     * aligned to its top and bottom. The item is tracked in stickerViews and gets a delete
     * listener holding this activity.
     */
    void addSticker(Bitmap img) {
        unfocusStickers();
        CollageItem waterMark = new CollageItem(this);
        RelativeLayout.LayoutParams layoutParamsRl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParamsRl.addRule(RelativeLayout.ALIGN_BOTTOM, root.getId());
        layoutParamsRl.addRule(RelativeLayout.ALIGN_TOP, root.getId());

        // add your view to relative layout

        root.addView(waterMark, layoutParamsRl);
        waterMark.setWaterMark(img);
        // Define on View close listener
        stickerViews.add(waterMark);
        waterMark.setOnStickerDeleteListener(new StickerRemovedListener(this));
    }


    /**
     * Starts StickerListLoadTask off the UI thread; fromAssets tells it whether path is an asset
     * path or a file path.
     */
    void loadStickers(final String path, boolean fromAssets) {
        StickerListLoadTask task = new StickerListLoadTask(this, path, fromAssets);
        task.execute(new Void[0]);
    }

    /**
     * On API 16 and later the view fades to alpha 0 over 100 ms and the listener is handed the
     * view at the end; older versions turn it INVISIBLE at once with no animation.
     */
    public static void hideView(View vv) {
        if (Build.VERSION.SDK_INT >= 16) {
            vv.animate().alpha(0f).setDuration(100).setListener(new HideOnAnimationEndListener(vv));
        } else {
            vv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Closes every bottom panel, the five emoji grids and the blur bar; confirmDiscard and
     * onKeyDown call it to close whatever is open.
     */
    public static void hideAllNavs() {
        hideView(textNav);
        hideView(fontsNav);
        hideView(effectsNav);
        hideView(imageConfigNav);
        hideView(pipNav);
        hideView(smileyEmojisGrid);
        hideView(objectsEmojisGrid);
        hideView(placesEmojisGrid);
        hideView(natureEmojisGrid);
        hideView(symbolsEmojisGrid);
        hideView(blurBar);
        hideView(stickersNav);
    }

    /**
     * Mirror of hideView: fades in to alpha 1 over 100 ms on API 16 and later, or turns the view
     * VISIBLE at once on older versions.
     */
    public static void showView(View vv) {
        if (Build.VERSION.SDK_INT >= 16) {
            vv.animate().alpha(1f).setDuration(100).setListener(new ViewShowOnAnimEndListener(vv));
        } else {
            vv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the interstitial, registers this activity as its listener and starts loading; when
     * the load finishes, onAdLoaded shows it immediately.
     */
    final void initFacebookInterstitial() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    final void loadFonts() {
        FontListLoadTask task = new FontListLoadTask(this);
        task.execute(new Void[0]);
    }

    /**
     * Starts SaveToGalleryTask with root, the canvas that holds the pip frame, overlay and
     * stickers.
     */
    public void saveToGallery(int action) {
        SaveToGalleryTask task = new SaveToGalleryTask(this);
        task.execute(root);
    }

    public void setViewBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    /**
     * Removes the background of each direct child only; grandchildren keep theirs.
     */
    public void clearChildBackgrounds(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setBackgroundResource(0);
        }
    }

    /**
     * Shows the interstitial as soon as it has loaded, so no separate show call is needed.
     */
    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    /**
     * Errors, clicks and display or dismiss events need no handling; the only action taken on the
     * ad is showing it in onAdLoaded.
     */
    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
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
     * Opens the colour picker starting at bgColor, or at opaque white when bgColor is 0 (its
     * default); position is passed to PipColorPickedListener, which receives the chosen colour.
     */
    void showColorPicker(boolean supportsAlpha, int position) {

        yuku.ambilwarna.AmbilWarnaDialog dialog = new yuku.ambilwarna.AmbilWarnaDialog(this, (bgColor == 0 ? 0xFFFFFFFF : bgColor),
                supportsAlpha, new PipColorPickedListener(this, position));
        dialog.show();
    }


    /**
     * On ACTION_DOWN, hit-tests stickers before the views see the touch. The y value is moved into
     * root's space by subtracting the status bar, a fixed 50 dp action bar and the ad strip above
     * root. For example, with a 72 px status bar, 150 px for the action bar at density 3 and a 150
     * px ad strip, a touch at y 500 becomes 128. The event always continues to super, so child
     * views still get it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            unfocusStickers();
            int x = (int) (event.getX());
            int y = (int) (event.getY()) - statusBarHeight - actionBarHeight - adLayout.getHeight();

            for (Object view : stickerViews) {
                CollageItem item = (CollageItem) view;
                // A sticker counts as hit when the point is in its content rectangle or in either
                // of its two icon areas.
                boolean shouldRotate = item.isInDeleteIcon(x, y);
                boolean shouldShowResize = item.isInResizeIcon(x, y);
                if (!item.getContentRect().contains(x, y) && !shouldShowResize && !shouldRotate)
                    continue;
                // While the sticker panel is open, touches never focus a sticker.
                if (stickersNav.getVisibility() == View.VISIBLE) continue;
                clearTextSelections();
                hideView(textNav);
                item.setFocusable(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }


    public void loadFrames() {
        PipFramesLoadTask task = new PipFramesLoadTask(this);
        task.execute();
    }

    public void loadFilters() {
        FilterListLoadTask task = new FilterListLoadTask(this);
        task.execute();
    }


    /**
     * show() comes before setContentView because the dialog builds its window content when it is
     * first shown; setting the layout earlier would be replaced.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this, R.style.progress_dialog);
        progressDialog.show();  //initiate the create method
        progressDialog.setContentView(R.layout.progress_dialog);
    }

    /**
     * Nulls the field after dismissing, so repeated calls and the call in onDestroy do nothing.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Two-step back action: if any panel or the blur bar is open, closes them all, resets button
     * highlights and returns false; otherwise shows the exit confirmation, with
     * ExitDialogClickListener on "yes", and returns true.
     */
    public Boolean confirmDiscard() {
        Boolean discard;
        if (effectsNav.getVisibility() == View.VISIBLE || textNav.getVisibility() == View.VISIBLE || fontsNav.getVisibility() == View.VISIBLE || imageConfigNav.getVisibility() == View.VISIBLE || pipNav.getVisibility() == View.VISIBLE || stickersNav.getVisibility() == View.VISIBLE || blurBar.getVisibility() == View.VISIBLE) {
            hideAllNavs();
            resetButtonBackgrounds();
            clearTextSelections();
            unfocusStickers();
            discard = false;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.confirm_close_body).setPositiveButton(R.string.yes, new ExitDialogClickListener(this)).setNegativeButton(R.string.no, null).show();
            clearTextSelections();
            unfocusStickers();
            discard = true;
        }
        return discard;
    }


    /**
     * Dispatches by request code: 1 is a crop result, requestPickImage a new pip photo,
     * requestPickBackground a new background, requestPipStore a pip chosen in the store, and 136 a
     * sticker pack from the store. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The crop screen returns the Uri of the cropped file in the "result" extra; the decoded
        // bitmap replaces editedBitmap and baseBitmap, and the file is deleted once it is loaded.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri outputUri = data
                            .getParcelableExtra("result");

                    editedBitmap = CropUtils.decodeRotatedBitmap(appContext, outputUri, canvasSize, canvasSize, orientation);

                    photoView.setImageBitmap(editedBitmap);
                    baseBitmap = editedBitmap;

                    try {
                        // ignoreNextChange is raised only when setting the background does not
                        // throw.
                        backView.setImageBitmap(blurBitmap);
                        ignoreNextChange = true;
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                    // gpuImage gets the cropped bitmap so later effects start from it and not from
                    // the photo before the crop.
                    gpuImage.setImage(baseBitmap);

                    // we have, do the fit
                    photoAttacher.update();
                    ignoreNextChange = false;

                    // The file path is the URI's path, without its scheme.
                    File imageFile = new File(outputUri.getPath());
                    // Delete the bitmap from disk
                    imageFile.delete();
                } catch (NullPointerException e) {
                    // Each failure reports through ActivityErrorToast; anything already assigned
                    // before the exception stays in place.
                    runOnUiThread(new ActivityErrorToast(this));
                    e.printStackTrace();
                } catch (FileNotFoundException e) {
                    runOnUiThread(new ActivityErrorToast(this));
                    e.printStackTrace();
                } catch (IOException e) {
                    runOnUiThread(new ActivityErrorToast(this));
                    e.printStackTrace();
                }

            }
        } else if (requestCode == requestPickImage) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        // Stored so resetImage can decode the same photo again and undo crops and
                        // effects.
                        imageUri = data.getData();
                        editedBitmap = CropUtils.decodeRotatedBitmap(appContext, imageUri, canvasSize, canvasSize, orientation);
                        baseBitmap = editedBitmap;

                        // The pip container and the frame overlay are detached so they can be
                        // re-added above the other root children; a new PhotoView and attacher
                        // replace the old ones.
                        maskableFrame.removeAllViews();
                        root.removeView(maskableFrame);
                        root.removeView(frameView);

                        photoView = new PhotoView(this);
                        photoAttacher = new uk.co.senab.photoview.PhotoViewAttacher(photoView);
                        // CENTER_CROP makes the photo fill the whole pip area, cutting off
                        // whatever overflows.
                        photoAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        photoView.setImageBitmap(baseBitmap);

                        gpuImage.setImage(baseBitmap);

                        pipIndex = 1;
                        // Marks the fore effects button as active and the back one as inactive,
                        // matching pipIndex 1.
                        setViewBackgroundColor(effectsForeBtn, getResources().getColor(R.color.main_color));
                        setViewBackgroundColor(effectsBackBtn, getResources().getColor(R.color.sub_color));
                        maskableFrame.addView(photoView);

                        // frameView is added after maskableFrame so the frame overlay draws above
                        // the masked photo.
                        root.addView(maskableFrame);
                        root.addView(frameView);

                        int pipHeight = 0;
                        int pipWidth = 0;
                        int pipTop = 0;
                        int pipLeft = 0;
                        // The four reads run in order, so if one key is missing the values after
                        // it stay 0 and the pip collapses or sits at the origin.
                        try {
                            pipHeight = pipConfig.getInt("height");
                            pipWidth = pipConfig.getInt("width");
                            pipTop = pipConfig.getInt("top");
                            pipLeft = pipConfig.getInt("left");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Converts design units to pixels with truncation; height 400 at scale
                        // 1.35 gives 540.
                        pipHeight = (int) (pipHeight * scale);
                        pipWidth = (int) (pipWidth * scale);

                        Log.i("pip_activity", "pip_height: " + pipHeight);
                        Log.i("pip_activity", "pip_width: " + pipWidth);

                        // addView without params gives the child default layout params, so
                        // getLayoutParams is non-null here and the size can be set on it.
                        maskableFrame.getLayoutParams().height = pipHeight;
                        maskableFrame.getLayoutParams().width = pipWidth;

                        // Both mask fields are cleared so setMask starts without the previous
                        // pip's mask.
                        maskableFrame.mask = null;
                        maskableFrame.cachedMask = null;

                        Bitmap frameBitmap = null;
                        try {
                            if (pipConfig.getString("assets").equals("1")) {
                                frameBitmap = ImageLoader.getInstance().loadImageSync("assets://" + pipConfig.getString("frame"));
                            } else {
                                frameBitmap = ImageLoader.getInstance().loadImageSync("file:///" + appContext.getFilesDir().getAbsolutePath() + "/" + pipConfig.getString("frame"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        BitmapDrawable maskDrawable = null;
                        try {
                            if (pipConfig.getString("assets").equals("1")) {
                                maskDrawable = new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync("assets://" + pipConfig.getString("mask")));
                            } else {
                                maskDrawable = new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync("file:///" + appContext.getFilesDir().getAbsolutePath() + "/" + pipConfig.getString("mask")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Position uses the same scale as the size, so left 100 at scale 1.35 puts
                        // the pip 135 px from root's left edge.
                        maskableFrame.setX(pipLeft * scale);
                        maskableFrame.setY(pipTop * scale);

                        maskableFrame.setMask(maskDrawable, 5);
                        frameView.setImageBitmap(frameBitmap);
                        // Clears flips and rotation left from the previous photo; the pivot is the
                        // centre of the bitmap, in whole pixels.
                        photoView.setScaleX(1.0f);
                        photoView.setScaleY(1.0f);
                        photoView.setRotation(0f);
                        photoView.setPivotX(editedBitmap.getWidth() / 2);
                        photoView.setPivotY(editedBitmap.getHeight() / 2);

                        maskableFrame.invalidate();
                        photoView.invalidate();
                        // The attacher refits its matrix to the new bitmap and view size after the
                        // layout changes above.
                        photoAttacher.update();

                        // Re-adding the pip views put them on top, so stickers and texts are
                        // raised again to stay visible.
                        bringStickersToFront();

                    } catch (Exception e) {
                        Toast.makeText(PipActivity.this,
                                R.string.cant_get_image, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == requestPickBackground) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        Uri imageUri = data.getData();
                        // The local imageUri shadows the field, so resetImage keeps using the pip
                        // photo and not the background.
                        Bitmap srcBitmap = CropUtils.decodeRotatedBitmap(appContext, imageUri, canvasSize, canvasSize, orientation);
                        // Create a scaled bitmap for use in further processing
                        scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, srcBitmap.getWidth() / 2, srcBitmap.getHeight() / 2, true);

                        // Both blurs come from the half-size bitmap, which effectBitmap1 keeps
                        // unblurred for the blur slider. Only the background changes.
                        blurBitmap = BitmapBlur.blur(appContext, scaledBitmap, blurRadius);
                        effectBitmap1 = scaledBitmap;
                        effectBitmap2 = BitmapBlur.blur(appContext, scaledBitmap, blurRadius);
                        try {
                            backView.setImageBitmap(blurBitmap);
                            ignoreNextChange = true;
                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                        }
                        // Only the background changes here; the attacher is refit without touching
                        // baseBitmap or gpuImage.
                        photoAttacher.update();


                    } catch (Exception e) {
                        Toast.makeText(PipActivity.this,
                                R.string.cant_get_image, Toast.LENGTH_LONG).show();
                    }

                }
            }

        } else if (requestCode == requestPipStore) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The store returns the chosen pip's id in the "result" extra; it is matched
                    // against the saved list of pips installed from the store.
                    String pipId = data.getStringExtra("result");
                    Log.i("pip_activity", "pip id: " + pipId);

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    // An empty saved list parses as an empty array, so no id matches and the
                    // current pip is rebuilt.
                    final String store_in_json = preferences.getString("pips_store_in", "[]");

                    Log.i("pip_activity", "store_in_json: " + store_in_json);

                    try {
                        JSONArray jsonArray = new JSONArray(store_in_json);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // If nothing matches, pipConfig keeps its
                            // previous value and that pip is rebuilt. A missing "id" throws here
                            // and skips the whole rebuild below.
                            boolean match = object.getString("id").equals(pipId);
                            if (match) {
                                pipConfig = object;
                                break;
                            }
                        }

                        maskableFrame.removeAllViews();
                        root.removeView(maskableFrame);
                        root.removeView(frameView);

                        // Unlike the new-photo branch, a fresh MaskableFrameLayout replaces the
                        // old one, which keeps the previous photo view.
                        maskableFrame = new MaskableFrameLayout(this);

                        photoView = new PhotoView(this);
                        photoAttacher = new uk.co.senab.photoview.PhotoViewAttacher(photoView);
                        photoAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        photoView.setImageBitmap(baseBitmap);

                        int pipHeight = 0;
                        int pipWidth = 0;
                        int pipTop = 0;
                        int pipLeft = 0;
                        try {
                            pipHeight = pipConfig.getInt("height");
                            pipWidth = pipConfig.getInt("width");
                            pipTop = pipConfig.getInt("top");
                            pipLeft = pipConfig.getInt("left");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        pipHeight = (int) (pipHeight * scale);
                        pipWidth = (int) (pipWidth * scale);

                        maskableFrame.mask = null;
                        maskableFrame.cachedMask = null;

                        Bitmap frameBitmap = null;
                        try {
                            // Pips from the store are always read from the app's files directory
                            // here; the "assets" key is not consulted in this branch.
                            File pipFile = new File(appContext.getFilesDir().getAbsolutePath(), pipConfig.getString("frame"));
                            frameBitmap = ImageLoader.getInstance().loadImageSync("file:///" + pipFile.getAbsolutePath());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        BitmapDrawable maskDrawable = null;
                        try {
                            File pipFile = new File(appContext.getFilesDir().getAbsolutePath(), pipConfig.getString("mask"));
                            maskDrawable = new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync("file:///" + pipFile.getAbsolutePath()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Counts store returns modulo 3: after the third return it reads 0 again.
                        downloadCount++;
                        Log.i("pip_activity", "DOWNLOADS TIMES: " + downloadCount);

                        if (downloadCount == 3) {
                            downloadCount = 0;
                        }

                        maskableFrame.setMask(maskDrawable, 5);
                        frameView.setImageBitmap(frameBitmap);

                        // The container is added before its size and position are set; its default
                        // layout params exist once it is added.
                        maskableFrame.addView(photoView);
                        root.addView(maskableFrame);

                        photoView.setScaleX(1.0f);
                        photoView.setScaleY(1.0f);
                        photoView.setRotation(0f);
                        photoView.setPivotX(editedBitmap.getWidth() / 2);
                        photoView.setPivotY(editedBitmap.getHeight() / 2);

                        maskableFrame.setX(pipLeft * scale);
                        maskableFrame.setY(pipTop * scale);

                        maskableFrame.getLayoutParams().height = pipHeight;
                        maskableFrame.getLayoutParams().width = pipWidth;
                        // The frame overlay is added last so it sits above the new pip container.
                        root.addView(frameView);

                        maskableFrame.invalidate();
                        photoView.invalidate();

                        bringStickersToFront();

                        // The pip thumbnails are cleared and rebuilt by loadFrames so the
                        // newly added pip shows up. The early return skips the outer catch.
                        pipLayout.removeAllViews();

                        loadFrames();
                        return;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 136) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String stickerStoreId = data.getStringExtra("result");

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    String store_in_json = preferences.getString("stickers_store_in", "[]");

                    Log.i("pip_activity", "store_in_json: " + store_in_json);

                    try {
                        JSONArray jsonArray = new JSONArray(store_in_json);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            boolean match = object.get("id").equals(stickerStoreId);
                            if (match) {
                                ImageView btnView = new ImageView(this);
                                btnView.setPadding(10, 10, 10, 10);
                                File tmpFile = new File(appContext.getFilesDir().getAbsolutePath());
                                Log.i("pip_activity", "store file: " + tmpFile.getAbsolutePath());
                                Bitmap btnBitmap = ImageLoader.getInstance().loadImageSync("file:///" + tmpFile.getAbsolutePath() + "/" + object.getString("folder") + "/" + object.getString("folder") + ".png");
                                btnView.setImageBitmap(btnBitmap);

                                btnView.setOnClickListener(new StickerFolderClickListener(this, object));

                                // Index 0 puts the new pack first in the strip; the size is set
                                // after adding so the layout params exist. At 1080 px wide each
                                // button is 1080 / 7 = 154 px square.
                                stickerButtonsLayout.addView(btnView, 0);
                                btnView.getLayoutParams().height = screenWidth / 7;
                                btnView.getLayoutParams().width = screenWidth / 7;
                                break;
                            }
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Order matters: the layout must be set before any findViewById, the bar heights must be known
     * before touches are hit-tested, and the initial load task starts last, after all views and
     * listeners exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip);

        // Obtain the shared Tracker instance.
        MyApplication application = (MyApplication) getApplication();
        application.getTracker(TrackerType.APP_TRACKER);

        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        statusBarHeight = getStatusBarHeight();
        // The action bar height is taken as a fixed 50 dp, not measured; at density 3 that is 150
        // px.
        actionBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, getResources().getDisplayMetrics());

        appContext = getApplicationContext();

        effectsForeBtn = (ImageView) findViewById(R.id.effects_fore_btn);
        effectsBackBtn = (ImageView) findViewById(R.id.effects_back_btn);
        smileyEmojiBtn = (ImageView) findViewById(R.id.smiley_emoji_btn);
        symbolsEmojiBtn = (ImageView) findViewById(R.id.symbols_emoji_btn);
        placesEmojiBtn = (ImageView) findViewById(R.id.places_emoji_btn);
        objectsEmojiBtn = (ImageView) findViewById(R.id.objects_emoji_btn);
        natureEmojiBtn = (ImageView) findViewById(R.id.nature_emoji_btn);
        specialEmojiBtn = (ImageView) findViewById(R.id.special_emoji_btn);
        effectsBtn = (TextView) findViewById(R.id.effects_btn);
        flipHBtn = (ImageView) findViewById(R.id.flip_h_btn);
        flipVBtn = (ImageView) findViewById(R.id.flip_v_btn);
        pipStoreBtn = (ImageView) findViewById(R.id.pip_store_btn);
        textBtn = (TextView) findViewById(R.id.text_btn);
        textColorBtn = (ImageView) findViewById(R.id.text_color_btn);
        textTypeBtn = (ImageView) findViewById(R.id.text_type_btn);
        textMinusBtn = (ImageView) findViewById(R.id.text_minus_btn);
        textPlusBtn = (ImageView) findViewById(R.id.text_plus_btn);
        textRemoveBtn = (ImageView) findViewById(R.id.text_remove_btn);
        textFontBtn = (ImageView) findViewById(R.id.text_font_btn);
        imageConfigBtn = (TextView) findViewById(R.id.image_config_btn);
        imageCropBtn = (ImageView) findViewById(R.id.image_crop_btn);
        stickersBtn = (TextView) findViewById(R.id.stickers_btn);
        blurBtn = (TextView) findViewById(R.id.blur_btn);
        pipBtn = (TextView) findViewById(R.id.pip_btn);
        changeImageBtn = (TextView) findViewById(R.id.change_image_btn);
        stickersStoreBtn = (ImageView) findViewById(R.id.stickers_store_btn);
        backView = (ImageView) findViewById(R.id.back_v);
        blurSeek = (SeekBar) findViewById(R.id.blur_seek);
        effectsNav = (ViewGroup) findViewById(R.id.effects_nav);
        root = (RelativeLayout) findViewById(R.id.root);
        imageConfigNav = (ViewGroup) findViewById(R.id.image_config_nav);
        fontsNav = (ViewGroup) findViewById(R.id.fonts_nav);
        textNav = (ViewGroup) findViewById(R.id.text_nav);
        effectsLayout = (LinearLayout) findViewById(R.id.effects_layout);
        pipNav = (ViewGroup) findViewById(R.id.pip_nav);
        pipLayout = (ViewGroup) findViewById(R.id.pip_layout);
        fontsLayout = (LinearLayout) findViewById(R.id.fonts_layout);
        actionsLayout = (ViewGroup) findViewById(R.id.actions_layout);
        stickersNav = (ViewGroup) findViewById(R.id.stickers_nav);
        blurBar = (ViewGroup) findViewById(R.id.blur_bar);
        stickerButtonsLayout = (ViewGroup) findViewById(R.id.stickers_btns_layout);

        smileyEmojisGrid = (GridView) findViewById(R.id.smiley_emojis_grid);
        natureEmojisGrid = (GridView) findViewById(R.id.nature_emojis_grid);
        symbolsEmojisGrid = (GridView) findViewById(R.id.symbols_emojis_grid);
        placesEmojisGrid = (GridView) findViewById(R.id.places_emojis_grid);
        objectsEmojisGrid = (GridView) findViewById(R.id.objects_emojis_grid);
        stickersGrid = (GridView) findViewById(R.id.stickers_grid);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        String[] photoTypeNames = getResources().getStringArray(R.array.photoTypeValues);
        // Each preference stores an index into a resource array, not the value itself; defaults
        // are index 0 for type and 3 for quality and size, and a stored index past the array's end
        // throws.
        photoType = photoTypeNames[preferences.getInt("photo_type", 0)];

        String[] photoQualityValues = getResources().getStringArray(R.array.photoQualityValues);

        // Quality and size strings are parsed as integers, so those arrays must hold numeric
        // strings.
        photoQuality = Integer.parseInt(photoQualityValues[preferences.getInt("photo_quality", 3)]);

        saveOnShare = preferences.getBoolean("save_on_share", false);
        suggestedColor = preferences.getBoolean("suggested_color", false);

        String[] photoSizeValues = getResources().getStringArray(R.array.photoSizeValues);
        photoSize = Integer.parseInt(photoSizeValues[preferences.getInt("photo_size", 3)]);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = CropUtils.getDisplaySize(display);
        screenWidth = size.x;
        screenHeight = size.y;

        /* Get resources */
        density = appContext.getResources().getDisplayMetrics().density;

        Log.i("pip_activity", "density: " + density);


        stickerList = new ArrayList();

        gpuFilter = new jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter();
        gpuImageView = new jp.co.cyberagent.android.gpuimage.GPUImage(this);

        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);

        // Create an ad.
        bannerAd = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_320_50);
        adLayout.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();

        // The canvas is a square as wide as the screen, placed below the ad strip; this width also
        // sets scale.
        canvasSize = screenWidth;

        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(canvasSize, canvasSize);
        relParams.addRule(RelativeLayout.BELOW, adLayout.getId());
        root.setLayoutParams(relParams);

        // Float division avoids integer truncation; a 720 px screen gives 0.9.
        float ratio = canvasSize / (float) 800;
        scale = ratio;

        // Rebuilds one button per saved store pack on each creation; each goes to index 0, so
        // saved entries a, b, c show up as c, b, a.
        final String stickersStoreIn = preferences.getString("stickers_store_in", "[]");
        try {
            JSONArray jsonArray = new JSONArray(stickersStoreIn);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                ImageView btnView = new ImageView(this);
                btnView.setPadding(10, 10, 10, 10);
                File tmpFile = new File(appContext.getFilesDir().getAbsolutePath());
                Log.i("pip_activity", "store file: " + tmpFile.getAbsolutePath());
                Bitmap btnBitmap = ImageLoader.getInstance().loadImageSync("file:///" + tmpFile.getAbsolutePath() + "/" + object.getString("folder") + "/" + object.getString("folder") + ".png");
                btnView.setImageBitmap(btnBitmap);

                btnView.setOnClickListener(new PipFolderClickListener(this, object));

                stickerButtonsLayout.addView(btnView, 0);
                btnView.getLayoutParams().height = screenWidth / 7;
                btnView.getLayoutParams().width = screenWidth / 7;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The strip is one button high, matching the square buttons above.
        stickerButtonsLayout.getLayoutParams().height = screenWidth / 7;

        // Each listener is given this activity and works through its fields and methods, which is
        // why the panels and buttons are fields and not locals.
        blurBtn.setOnClickListener(new PipBlurClickListener(this));

        effectsForeBtn.setOnClickListener(new OriginalModeClickListener(this));
        effectsBackBtn.setOnClickListener(new ProcessedModeClickListener(this));

        stickersStoreBtn.setOnClickListener(new StickersStoreClickListener(this));
        stickersBtn.setOnClickListener(new StickersClickListener(this));

        smileyEmojiBtn.setOnClickListener(new SmileyEmojiClickListener(this));
        natureEmojiBtn.setOnClickListener(new NatureEmojiClickListener(this));
        specialEmojiBtn.setOnClickListener(new SpecialEmojiClickListener(this));
        symbolsEmojiBtn.setOnClickListener(new SymbolsClickListener(this));
        placesEmojiBtn.setOnClickListener(new PipPlacesClickListener(this));
        objectsEmojiBtn.setOnClickListener(new PipObjectsClickListener(this));

        imageCropBtn.setOnClickListener(new OpenCropClickListener(this));
        pipStoreBtn.setOnClickListener(new PipStoreClickListener(this));
        changeImageBtn.setOnClickListener(new ChangeImageClickListener(this));
        effectsBtn.setOnClickListener(new PipEffectsClickListener(this));
        imageConfigBtn.setOnClickListener(new PipImageConfigClickListener(this));
        // Same view as blurSeek, looked up again by id to attach the change listener.
        SeekBar seekBar = (SeekBar) findViewById(R.id.blur_seek);
        seekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));

        flipVBtn.setOnClickListener(new PipFlipVClickListener(this));
        flipHBtn.setOnClickListener(new PipFlipHClickListener(this));
        textBtn.setOnClickListener(new PipAddTextClickListener(this));
        pipBtn.setOnClickListener(new PipFramesClickListener(this));
        textFontBtn.setOnClickListener(new TextPanelClickListener(this));
        textColorBtn.setOnClickListener(new PipTextColorClickListener(this));
        textTypeBtn.setOnClickListener(new PipEditTextClickListener(this));
        textPlusBtn.setOnClickListener(new PipIncreaseTextSizeClickListener(this));
        textMinusBtn.setOnClickListener(new PipDecreaseTextSizeClickListener(this));
        textRemoveBtn.setOnClickListener(new ClearTextClickListener(this));
        // gpuImage is created before the load task starts and before any result can arrive, since
        // onActivityResult and resetImage call setImage on it.
        gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
        new PipImageLoadTask(this).execute();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dash, menu);

        return true;
    }

    /**
     * Ads are destroyed and the progress dialog dismissed before super, so no dialog window stays
     * attached to a finished activity.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Handles only the first back press of a key hold; held repeats and other keys go to super. It
     * returns true after showing the exit dialog and false after closing open panels.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean discard = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            if (effectsNav.getVisibility() == View.VISIBLE || textNav.getVisibility() == View.VISIBLE || fontsNav.getVisibility() == View.VISIBLE || imageConfigNav.getVisibility() == View.VISIBLE || pipNav.getVisibility() == View.VISIBLE || stickersNav.getVisibility() == View.VISIBLE || blurBar.getVisibility() == View.VISIBLE) {
                hideAllNavs();
                unfocusStickers();
                resetButtonBackgrounds();
                clearTextSelections();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.confirm_close_body).setPositiveButton(R.string.yes, new PipExitDialogListener(this)).setNegativeButton(R.string.no, null).show();
                unfocusStickers();

                discard = true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return discard;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;

        // Home runs confirmDiscard, then still goes through the switch, where the default case
        // hands it to the superclass.
        if (item.getItemId() == android.R.id.home) {
            confirmDiscard();
        }

        switch (item.getItemId()) {
            case R.id.share_on_instagram_btn:
                shareOnInstagram();
                break;
            case R.id.save_image_btn:
                saveToGallery(0);
                break;
            case R.id.share_other_btn:
                shareOther();
                break;
            case R.id.reset_image_btn:
                // resetImage can throw IOException when decoding; it is reported with a short
                // toast.
                try {
                    resetImage();
                } catch (IOException e) {
                    Toast.makeText(appContext, R.string.cant_get_image, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts activity reporting to Google Analytics; onStop reports the matching stop.
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * A background of 0 removes the selection highlight from every text view; a
     * NullPointerException is caught and only logged.
     */
    public void clearTextSelections() {
        try {
            for (Object button : textButtons) {
                TextView text_view = (TextView) button;
                text_view.setBackgroundResource(0);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Restores the default backgrounds: main and text buttons use button_change_color, while the
     * flip and crop buttons use sub_button_change_color.
     */
    public void resetButtonBackgrounds() {
        effectsBtn.setBackgroundResource(R.drawable.button_change_color);
        flipHBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        flipVBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        imageCropBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        textColorBtn.setBackgroundResource(R.drawable.button_change_color);
        textTypeBtn.setBackgroundResource(R.drawable.button_change_color);
        textMinusBtn.setBackgroundResource(R.drawable.button_change_color);
        textPlusBtn.setBackgroundResource(R.drawable.button_change_color);
        textRemoveBtn.setBackgroundResource(R.drawable.button_change_color);

        imageConfigBtn.setBackgroundResource(R.drawable.button_change_color);
        textBtn.setBackgroundResource(R.drawable.button_change_color);
        stickersBtn.setBackgroundResource(R.drawable.button_change_color);
        pipBtn.setBackgroundResource(R.drawable.button_change_color);
        blurBtn.setBackgroundResource(R.drawable.button_change_color);
    }

    /**
     * Renders root through ShareOnInstagramTask with its one-argument constructor; shareOther uses
     * the same task with a false flag.
     */
    public void shareOnInstagram() {
        ShareOnInstagramTask task = new ShareOnInstagramTask(this);
        task.execute(root);
    }


    public void shareOther() {
        ShareOnInstagramTask task = new ShareOnInstagramTask(this, false);
        task.execute(root);
    }

    /**
     * Decodes imageUri again at canvas size, throwing away crop and effect results, and gives the
     * fresh bitmap to the photo view, baseBitmap and gpuImage before refitting the attacher.
     */
    public void resetImage() throws IOException {
        editedBitmap = CropUtils.decodeRotatedBitmap(appContext, imageUri, canvasSize, canvasSize, orientation);
        photoView.setImageBitmap(editedBitmap);
        baseBitmap = editedBitmap;

        gpuImage.setImage(baseBitmap);

        // we have, do the fit
        photoAttacher.update();
        ignoreNextChange = false;
    }

}

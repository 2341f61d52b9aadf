/*
 * Runs the photo editing screen, which shows one picture inside a square area as wide as the
 * display. onCreate binds every button, slider, panel and grid, reads the output settings from the
 * default shared preferences, and adds a button for each installed sticker and background pack
 * listed as JSON in those preferences; LoadImageTask then starts the rest of the loading. The
 * panels are held in static fields so that the static hideAllNavs, hideView and showView helpers
 * can reach them without an instance. A crop result replaces the working bitmap, while store
 * results add one pack button. Stickers are CollageItem views kept in stickerViews, and
 * dispatchTouchEvent decides which of them holds focus. The back key and the toolbar home button
 * first close any open panel, and otherwise ask before leaving.
 */
package tk.ixdenor.instacrop;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashActivity extends android.support.v7.app.AppCompatActivity implements com.facebook.ads.InterstitialAdListener {
    /**
     * Panel containers are static so that static helpers such as hideAllNavs can reach them. Each
     * run of onCreate assigns them again, so they always point at the views of the newest activity
     * instance.
     */
    public static ViewGroup packNavLayout;
    public static ViewGroup packScrollLayout;
    public static ViewGroup packLayout;
    public static ViewGroup inNavLayout;
    public static ViewGroup inScrollLayout;
    public static ViewGroup inLayout;
    public static ViewGroup stickersButtonsLayout;
    public static ViewGroup actionsLayout;
    public static ViewGroup leaksNavLayout;
    public static ViewGroup masksNavLayout;
    public static ViewGroup stickersNavLayout;
    public static ViewGroup colorsNavLayout;
    public static ViewGroup imageConfigNavLayout;
    public static ViewGroup bordersNavLayout;
    public static ViewGroup balanceNavLayout;
    public static ViewGroup slidersLayout;
    public static ViewGroup backgroundsNavLayout;
    public static ViewGroup textNavLayout;
    /**
     * Emoji and sticker grids, assigned in onCreate and used by the sticker panel listeners.
     */
    static GridView stickersGrid;
    static GridView symbolsEmojisGrid;
    static GridView smileyEmojisGrid;
    static GridView specialEmojisGrid;
    static GridView placesEmojisGrid;
    static GridView objectsEmojisGrid;
    static GridView natureEmojisGrid;
    public static ViewGroup fontsNavLayout;
    public static TextView titleText;
    /**
     * The effect sliders are static so that hideAllNavs can hide every one of them. onCreate
     * assigns them by id.
     */
    static SeekBar roundedSlider;
    static SeekBar rotateSlider;
    static SeekBar brightnessSlider;
    static SeekBar gammaSlider;
    static SeekBar blurSlider;
    static SeekBar sharpSlider;
    static SeekBar contrastSlider;
    static SeekBar vignetteSlider;
    static SeekBar scaleSlider;
    static SeekBar saturationSlider;
    static SeekBar borderWeightSlider;
    /**
     * Effects strip; if it is visible, the back key closes panels instead of asking to exit.
     */
    static HorizontalScrollView effectsNavScroll;
    Float pendingScale;
    int orientation;
    boolean suggestedColor;
    boolean shareWithTags;
    boolean saveOnShare;
    /**
     * Output settings, read in onCreate from preference indices that are looked up in resource
     * string arrays.
     */
    String photoType;
    int photoQuality;
    int photoSize;
    LinearLayout effectsLayout;
    ArrayList items;
    jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter toneCurveFilter;
    jp.co.cyberagent.android.gpuimage.GPUImage gpuImage;
    int density;
    int statusBarHeight;
    int topOffset;
    RelativeLayout adLayout;
    DisplayImageOptions displayOptions;
    LinearLayout bordersLayout;
    LinearLayout masksLayout;
    LinearLayout fontsLayout;
    LinearLayout.LayoutParams layoutParams;
    MaskableFrameLayout imageLayout;
    LinearLayout leaksLayout;
    jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter gpuFilter;
    jp.co.cyberagent.android.gpuimage.GPUImage gpuPreview;
    private ImageView backgroundsPatternsBtn;
    private ImageView backgroundsObjectsBtn;
    private ImageView backgroundsLinesBtn;
    private ImageView backgroundsLoveBtn;
    private ImageView backgroundsDotsBtn;
    private ImageView backgroundsBackBtn;
    private ImageView stickersStoreBtn;
    ImageView rotateBtn;
    private ImageView textColorBtn;
    ImageView textFontBtn;
    private ImageView textFillBtn;
    private ImageView textTypeBtn;
    private ImageView textRemoveBtn;
    private ImageView textMinusBtn;
    private ImageView textPlusBtn;
    private ImageView borderColorBtn;
    private ImageView borderRemoveBtn;
    private ImageView flipHBtn;
    private ImageView flipVBtn;
    private ImageView bgBtn;
    ImageView roundedBtn;
    ImageView brightnessBtn;
    ImageView sharpBtn;
    ImageView contrastBtn;
    ImageView vignetteBtn;
    private ImageView rotate45Btn;
    /**
     * Bitmaps for the loaded picture. After a crop result, currentBitmap and workBitmap are the
     * same object, and previewBitmap is a half-size copy that thumbBitmap shares. After
     * resetImage, all four refer to one bitmap.
     */
    Bitmap currentBitmap;
    Bitmap workBitmap;
    Bitmap previewBitmap;
    Bitmap thumbBitmap;
    /**
     * Source picture that resetImage decodes again, with the same bounds and orientation as a crop
     * result.
     */
    Uri imageUri;
    private ProgressDialog progressDialog;
    int screenWidth;
    private int screenHeight;
    /**
     * Colour last chosen in the picker. A value of 0 means nothing has been chosen yet, so
     * showColorPicker opens on white instead.
     */
    int selectedColor;
    private ImageView backgroundsStoreBtn;
    private ImageView backgroundsRemoveBtn;
    private ImageView backgroundsColorBtn;
    ImageView imageScreenBtn;
    private ImageView imageCropBtn;
    private ImageView smileyEmojiBtn;
    private ImageView placesEmojiBtn;
    private ImageView objectsEmojiBtn;
    private ImageView symbolsEmojiBtn;
    private ImageView natureEmojiBtn;
    ImageView specialEmojiBtn;
    ImageView scaleBtn;
    ImageView saturationBtn;
    ImageView actionIcon;
    ImageView gammaBtn;
    TextView imageConfigBtn;
    TextView textBtn;
    TextView bordersBtn;
    TextView stickersBtn;
    TextView masksBtn;
    TextView backgroundBtn;
    TextView effectsBtn;
    TextView blurBtn;
    TextView leaksBtn;
    private com.facebook.ads.AdView bannerAd;
    private com.facebook.ads.InterstitialAd interstitialAd;
    public RelativeLayout rootLayout;
    Context appContext;
    ImageView imageView;
    ImageView backView;
    HorizontalScrollView actionsNavScroll;
    Typeface typeface;
    HttpRequestClient httpClient = new HttpRequestClient();
    float zoom = 1.0F;
    /**
     * textCount is the number of slots in use in textViews. resetTextBackgrounds walks only those
     * slots. The array is built once with maxTexts (10) entries when the field is initialised, so
     * changing maxTexts later does not resize it.
     */
    int textCount = 0;
    int maxTexts = 10;
    TextView[] textViews = new TextView[this.maxTexts];
    float scaleFactor = 1.0F;
    /**
     * Matrix for the fitted picture. The crop result and resetImage both reset it and then rebuild
     * it from the new bitmap size.
     */
    Matrix imageMatrix = new Matrix();
    int imageRotation = 0;
    private int brightnessValue = 0;
    private int contrastValue = 0;
    private int gammaValue = 0;
    private int sharpValue = 0;
    private int blurValue = 0;
    private int vignetteValue = 0;
    private int saturationValue = 0;
    private float scaleValue = 1.0F;
    int blurRadius = 10;
    private float stickerScale = 1.0F;
    private int backgroundIndex = 0;
    int filterMode = 1;
    int borderColor = Color.BLACK;
    int defaultPadding = 10;
    /**
     * Seven colour slots that start at 0.
     */
    int[] colorChoices = new int[7];
    String[] filterNames = new String[0];
    String[] fontNames = new String[0];
    String[] tagList = new String[0];
    /**
     * Boxed flags for the panels whose content is loaded on demand.
     */
    Boolean filtersLoaded = false;
    Boolean leaksLoaded = false;
    Boolean masksLoaded = false;
    Boolean bordersLoaded = false;
    Boolean fontsLoaded = false;
    String[] leakNames = new String[0];
    /**
     * Raw list that holds CollageItem sticker views, in the order they were added.
     * clearStickerFocus and dispatchTouchEvent cast it in order to walk it.
     */
    List stickerViews = new ArrayList();
    /**
     * Cleared by resetBackground, by a crop result and by resetImage.
     */
    boolean imageModified = false;
    jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter screenBlendFilter = new jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter();

    /**
     * Puts a new CollageItem over the image, showing the given bitmap. The item is stretched to
     * the root layout and registered in stickerViews, which lets touch handling and focus clearing
     * find it. Removing the sticker is routed through DashItemRemovedListener.
     */
    void setStickerImage(Bitmap paramBitmap) {
        // A sticker file that does not decode adds nothing.
        if (paramBitmap == null) return;
        // Takes focus away from existing stickers before the new one is added.
        clearStickerFocus();
        CollageItem localCollageItem = new CollageItem(this);
        // -1 is MATCH_PARENT in both directions.
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // RelativeLayout rule 8 is ALIGN_BOTTOM and rule 6 is ALIGN_TOP, both tied to the root
        // layout id.
        localLayoutParams.addRule(8, this.rootLayout.getId());
        localLayoutParams.addRule(6, this.rootLayout.getId());
        this.rootLayout.addView(localCollageItem, localLayoutParams);
        localCollageItem.setWaterMark(paramBitmap);
        // Without this registration, the sticker would not react in dispatchTouchEvent and would
        // keep its focus when other stickers are chosen.
        this.stickerViews.add(localCollageItem);
        localCollageItem.setOnStickerDeleteListener(new DashItemRemovedListener(this));
    }

    /**
     * Reads the platform's status bar height dimension by name. getIdentifier returns 0 when no
     * such resource exists, so the result is then 0 pixels. dispatchTouchEvent subtracts this
     * value from touch y.
     */
    private int getStatusBarHeight() {
        int i = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (i > 0) return getResources().getDimensionPixelSize(i);
        return 0;
    }

    /**
     * The activity becomes the ad listener before loadAd, so onAdLoaded can show the ad as soon as
     * it arrives.
     */
    final void initInterstitialAd() {
        this.interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        this.interstitialAd.setAdListener(this);
        this.interstitialAd.loadAd();
    }

    /**
     * Hands the category string and flag to DashStickerListTask, which runs asynchronously. The
     * method returns before anything loads.
     */
    void loadEmojis(String paramString, boolean paramBoolean) {
        new DashStickerListTask(this, paramString, paramBoolean).execute(new Void[0]);
    }

    /**
     * Removes the background drawable (resource 0) from each direct child, but not from deeper
     * descendants. Callers use this to clear the selection highlight across a panel before marking
     * the chosen button.
     */
    public void clearChildBackgrounds(ViewGroup paramViewGroup) {
        int i = 0;
        while (true) {
            if (i >= paramViewGroup.getChildCount()) return;
            paramViewGroup.getChildAt(i).setBackgroundResource(0);
            i += 1;
        }
    }

    /**
     * Setting the field to null makes a second call do nothing, which lets onDestroy call this
     * whether or not a dialog is open.
     */
    public void dismissProgressDialog() {
        if (this.progressDialog == null) return;
        this.progressDialog.dismiss();
        this.progressDialog = null;
    }

    /**
     * On API 16 and later the view fades to alpha 0 over 100 ms, and the final visibility change
     * is left to GoneOnAnimationEndListener. Older versions set GONE at once, with no fade. The
     * alpha stays at 0 afterwards, so showing the view again depends on showView animating alpha
     * back to 1.
     */
    public void goneView(View paramView) {
        if (Build.VERSION.SDK_INT >= 16) {
            ViewPropertyAnimator localViewPropertyAnimator = paramView.animate();
            localViewPropertyAnimator.alpha(0.0F);
            localViewPropertyAnimator.setDuration(100L);
            localViewPropertyAnimator.setListener(new GoneOnAnimationEndListener(this, paramView));
            return;
        }
        paramView.setVisibility(View.GONE);
    }

    /**
     * Each load method below starts its own asynchronous task bound to this activity and returns
     * at once, before any content exists.
     */
    final void loadBorders() {
        new BuildBorderPanelTask(this).execute(new Void[0]);
    }

    final void loadMasks() {
        new BuildMaskPanelTask(this).execute(new Void[0]);
    }

    final void loadFonts() {
        new LoadFontsTask(this).execute(new Void[0]);
    }

    final void loadLeaks() {
        new LoadLeaksTask(this).execute(new Void[0]);
    }

    /**
     * Starts BackgroundListTask with the pack string and flag.
     */
    final void loadStoreBackground(String paramString, boolean paramBoolean) {
        new BackgroundListTask(this, paramString, paramBoolean).execute(new Void[0]);
    }

    /**
     * The interstitial is shown the moment it finishes loading. The null check covers a load
     * callback that arrives when no interstitial is held.
     */
    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        if (this.interstitialAd == null) return;
        this.interstitialAd.show();
    }

    /**
     * Ad errors, clicks, display and dismissal are all ignored. A failed load is not retried.
     */
    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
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
     * Marks the background colour button as selected after clearing the highlights in the pack
     * strip, then opens the picker without alpha, with mode 1 for ColorPickedListener. If any of
     * these views is null, the NullPointerException is printed and the picker does not open.
     */
    final void pickBackgroundColor() {
        try {
            clearChildBackgrounds(packLayout);
            backgroundsColorBtn.setBackgroundResource(R.drawable.buttons_border);
            showColorPicker(false, 1);
            return;
        } catch (NullPointerException localNullPointerException) {
            localNullPointerException.printStackTrace();
        }
    }

    /**
     * Removes the background image, paints the background view white, highlights the remove button
     * as the current choice, and clears imageModified.
     */
    final void resetBackground() {
        imageModified = false;
        backView.setImageBitmap(null);
        clearChildBackgrounds(packLayout);
        backgroundsRemoveBtn.setBackgroundResource(R.drawable.buttons_border);
        backView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Resolves a colour resource id and paints the view with it.
     */
    public void setBackgroundColorRes(View paramView, int paramInt) {
        paramView.setBackgroundColor(getResources().getColor(paramInt));
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for a
     * string it cannot parse.
     */
    public void setBackgroundColorHex(View paramView, String paramString) {
        paramView.setBackgroundColor(Color.parseColor(paramString));
    }

    /**
     * The custom layout is set after show(), because the progress dialog builds its own default
     * content when it is first shown. Setting it before would be overwritten. The new dialog
     * replaces whatever the field held before.
     */
    public void showProgressDialog() {
        this.progressDialog = new ProgressDialog(this, R.style.progress_dialog);
        this.progressDialog.show();
        this.progressDialog.setContentView(R.layout.progress_dialog);
    }

    public void loadFilters() {
        new LoadFiltersTask(this).execute(new Void[0]);
    }

    /**
     * Handles three request codes: 1 returns a cropped image, 136 returns the id of a sticker pack
     * from the store, and 137 returns the id of a background pack. Any result other than RESULT_OK
     * is ignored. The index i is shared by both store scans.
     */
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        int i = 0;
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if (paramInt1 == 1) {
            if (paramInt2 != RESULT_OK) return;
            try {
                // A null intent or a missing extra makes this path throw a NullPointerException,
                // which is caught below and reported through ImageErrorRunnable.
                Uri localUri = paramIntent.getParcelableExtra("result");
                // Decodes within a screenWidth by screenWidth bound and applies the stored
                // orientation.
                this.workBitmap = CropUtils.decodeRotatedBitmap(this.appContext, localUri, this.screenWidth, this.screenWidth, this.orientation);
                // Clears any scale, flip or rotation left over from editing the previous picture.
                this.imageView.setScaleX(1.0F);
                this.imageView.setScaleY(1.0F);
                this.imageView.setRotation(0.0F);
                int j = this.workBitmap.getWidth();
                int k = this.workBitmap.getHeight();
                // The matrix describes this picture alone, not the one before it.
                this.imageMatrix.reset();
                // A landscape picture is fitted to the full width and its height is scaled in
                // proportion. For example, with screenWidth 1080 and a 2000x1500 bitmap, m is
                // floor(1500*0.54) = 810, so the bitmap becomes 1080x810. The matrix scales by
                // 0.54 and shifts down by 540 - 405 = 135, centring the band vertically.
                if (j > k) {
                    int m = (int) Math.floor(k * ((double) this.screenWidth / j));
                    this.workBitmap = Bitmap.createScaledBitmap(this.workBitmap, this.screenWidth, m, true);
                    Float localFloat1 = Float.valueOf((float) this.screenWidth / j);
                    Float localFloat3 = Float.valueOf(this.screenWidth / 2.0F - m / 2.0F);
                    this.imageMatrix.postScale(localFloat1.floatValue(), localFloat1.floatValue());
                    this.imageMatrix.postTranslate(0.0F, localFloat3.floatValue());
                    this.imageView.setImageMatrix(this.imageMatrix);
                } else {
                    int n = (int) Math.floor(j * ((double) this.screenWidth / k));
                    this.workBitmap = Bitmap.createScaledBitmap(this.workBitmap, n, this.screenWidth, true);
                    Float localFloat4 = Float.valueOf((float) this.screenWidth / k);
                    Float localFloat6 = Float.valueOf(this.screenWidth / 2.0F - n / 2.0F);
                    this.imageMatrix.postScale(localFloat4.floatValue(), localFloat4.floatValue());
                    this.imageMatrix.postTranslate(localFloat6.floatValue(), 0.0F);
                    this.imageView.setImageMatrix(this.imageMatrix);
                }
                this.imageView.setImageBitmap(this.workBitmap);
                // The pivot is placed at the bitmap centre, so later setScale and setRotation
                // calls turn the image about its middle.
                this.imageView.setPivotX(this.workBitmap.getWidth() / 2);
                this.imageView.setPivotY(this.workBitmap.getHeight() / 2);
                // Centres the view inside the root layout using integer halves. For a 1080x810
                // bitmap in a 1080x1080 root, x is 0 and y is 540 - 405 = 135.
                this.imageView.setX(this.rootLayout.getWidth() / 2 - this.workBitmap.getWidth() / 2);
                this.imageView.setY(this.rootLayout.getHeight() / 2 - this.workBitmap.getHeight() / 2);
                this.currentBitmap = this.workBitmap;
                // The preview is half size in each dimension, for example 540x405 for 1080x810.
                // thumbBitmap shares this same object.
                this.previewBitmap = Bitmap.createScaledBitmap(this.workBitmap, this.workBitmap.getWidth() / 2, this.workBitmap.getHeight() / 2, true);
                this.thumbBitmap = this.previewBitmap;
                this.gpuPreview.setImage(this.workBitmap);
                // The new picture starts with no background image, a transparent (0) background
                // colour and imageModified set to false.
                this.backView.setImageBitmap(null);
                this.backView.setBackgroundColor(0);
                this.imageModified = false;
                // Deletes the cropped file that the returned Uri names.
                new File(localUri.getPath()).delete();
                return;
            } catch (NullPointerException localNullPointerException) {
                // All three failure types post the same error runnable to the UI thread and then
                // return.
                runOnUiThread(new ImageErrorRunnable(this));
                localNullPointerException.printStackTrace();
                return;
            } catch (FileNotFoundException localFileNotFoundException) {
                runOnUiThread(new ImageErrorRunnable(this));
                localFileNotFoundException.printStackTrace();
                return;
            } catch (IOException localIOException) {
                runOnUiThread(new ImageErrorRunnable(this));
                localIOException.printStackTrace();
                return;
            }
        }
        // Finds the first entry in the saved stickers_store_in JSON array whose "id" equals the
        // returned string, and adds one button for that pack. The default "[]" parses to an empty
        // array, so when nothing is stored the loop returns at once.
        if (paramInt1 == 136) {
            if (paramInt2 != RESULT_OK) return;
            if (paramIntent == null) return;
            String str1 = paramIntent.getStringExtra("result");
            String str2 = PreferenceManager.getDefaultSharedPreferences(this).getString("stickers_store_in", "[]");
            Log.i("dash_activity", "store_in_json: " + str2);
            try {
                JSONArray localJSONArray2 = new JSONArray(str2);
                while (true) {
                    if (i >= localJSONArray2.length()) return;
                    JSONObject localJSONObject2 = localJSONArray2.getJSONObject(i);
                    if (localJSONObject2.get("id").equals(str1)) {
                        ImageView localImageView2 = new ImageView(this);
                        localImageView2.setPadding(10, 10, 10, 10);
                        File localFile2 = new File(this.appContext.getFilesDir().getAbsolutePath());
                        Log.i("dash_activity", "store file: " + localFile2.getAbsolutePath());
                        String str4 = localJSONObject2.getString("folder");
                        String str5 = localJSONObject2.getString("folder");
                        // The button image is loaded synchronously from
                        // filesDir/<folder>/<folder>.png, using the "folder" value for both parts
                        // of the path.
                        localImageView2.setImageBitmap(ImageLoader.getInstance().loadImageSync("file:///" + localFile2.getAbsolutePath() + "/" + str4 + "/" + str5 + ".png"));
                        localImageView2.setOnClickListener(new FolderClickListener(this, localJSONObject2));
                        // Inserted at index 0 so the new pack appears first. The size is set after
                        // addView because getLayoutParams returns null until the view has a
                        // parent. With screenWidth 1080, each side is 154 px.
                        stickersButtonsLayout.addView(localImageView2, 0);
                        localImageView2.getLayoutParams().height = (this.screenWidth / 7);
                        localImageView2.getLayoutParams().width = (this.screenWidth / 7);
                        return;
                    }
                    i += 1;
                }
            } catch (JSONException localJSONException2) {
                localJSONException2.printStackTrace();
                return;
            }
        }
        // Does the same for background packs from the backgrounds_store_in array, with three
        // differences: the thumbnail file is .jpg, the listener is FolderTabClickListener, and the
        // button goes into packLayout.
        if (paramInt1 == 137) {
            if (paramInt2 != RESULT_OK) return;
            if (paramIntent == null) return;
            String str3 = paramIntent.getStringExtra("result");
            String str4 = PreferenceManager.getDefaultSharedPreferences(this).getString("backgrounds_store_in", "[]");
            Log.i("dash_activity", "store_in_json: " + str4);
            try {
                JSONArray localJSONArray1 = new JSONArray(str4);
                while (true) {
                    if (i >= localJSONArray1.length()) return;
                    JSONObject localJSONObject1 = localJSONArray1.getJSONObject(i);
                    if (localJSONObject1.get("id").equals(str3)) {
                        ImageView localImageView1 = new ImageView(this);
                        localImageView1.setPadding(10, 10, 10, 10);
                        File localFile1 = new File(this.appContext.getFilesDir().getAbsolutePath());
                        Log.i("dash_activity", "store file: " + localFile1.getAbsolutePath());
                        String str1 = localJSONObject1.getString("folder");
                        String str5 = localJSONObject1.getString("folder");
                        localImageView1.setImageBitmap(ImageLoader.getInstance().loadImageSync("file:///" + localFile1.getAbsolutePath() + "/" + str1 + "/" + str5 + ".jpg"));
                        localImageView1.setOnClickListener(new FolderTabClickListener(this, localJSONObject1));
                        // Index 2 puts the new pack after the first two children of the pack
                        // strip, and at least two children must already be there. The button is a
                        // fifth of the width, for example 216 px when screenWidth is 1080.
                        DashActivity.packLayout.addView(localImageView1, 2);
                        localImageView1.getLayoutParams().height = (this.screenWidth / 5);
                        localImageView1.getLayoutParams().width = (this.screenWidth / 5);
                        return;
                    }
                    i += 1;
                }
            } catch (JSONException localJSONException1) {
                localJSONException1.printStackTrace();
                return;
            }
        }
    }

    /**
     * The required order of setup: bind views, build the ad banner, read settings, size the root
     * square, attach listeners, add pack buttons from preferences, then start LoadImageTask last,
     * once every view and gpuPreview exist.
     */
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_dash);
        ((MyApplication) getApplication()).getTracker(TrackerType.APP_TRACKER);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // Showing home as up sends android.R.id.home to onOptionsItemSelected, which routes it to
        // handleBackPress.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Together with the ad banner height, these offsets turn raw touch y into root layout
        // coordinates in dispatchTouchEvent.
        this.statusBarHeight = getStatusBarHeight();
        // Unit 1 is COMPLEX_UNIT_DIP, so this converts 50 dp to pixels. For example, that is 150
        // px at a density of 3.0.
        this.topOffset = ((int) TypedValue.applyDimension(1, 50.0F, getResources().getDisplayMetrics()));
        this.appContext = getApplicationContext();
        this.effectsBtn = ((TextView) findViewById(R.id.effects_btn));
        this.rotateBtn = ((ImageView) findViewById(R.id.rotate_btn));
        this.flipHBtn = ((ImageView) findViewById(R.id.flip_h_btn));
        this.flipVBtn = ((ImageView) findViewById(R.id.flip_v_btn));
        this.roundedBtn = ((ImageView) findViewById(R.id.rounded_btn));
        this.brightnessBtn = ((ImageView) findViewById(R.id.brightness_btn));
        this.gammaBtn = ((ImageView) findViewById(R.id.gamma_btn));
        this.sharpBtn = ((ImageView) findViewById(R.id.sharp_btn));
        this.contrastBtn = ((ImageView) findViewById(R.id.contrast_btn));
        this.vignetteBtn = ((ImageView) findViewById(R.id.vignette_btn));
        this.rotate45Btn = ((ImageView) findViewById(R.id.rotate45_btn));
        this.scaleBtn = ((ImageView) findViewById(R.id.scale_btn));
        this.saturationBtn = ((ImageView) findViewById(R.id.saturation_btn));
        this.bgBtn = ((ImageView) findViewById(R.id.bg_btn));
        this.backgroundBtn = ((TextView) findViewById(R.id.background_btn));
        this.textBtn = ((TextView) findViewById(R.id.text_btn));
        this.textColorBtn = ((ImageView) findViewById(R.id.text_color_btn));
        this.textFillBtn = ((ImageView) findViewById(R.id.text_fill_btn));
        this.textTypeBtn = ((ImageView) findViewById(R.id.text_type_btn));
        this.textMinusBtn = ((ImageView) findViewById(R.id.text_minus_btn));
        this.textPlusBtn = ((ImageView) findViewById(R.id.text_plus_btn));
        this.textRemoveBtn = ((ImageView) findViewById(R.id.text_remove_btn));
        this.textFontBtn = ((ImageView) findViewById(R.id.text_font_btn));
        this.blurBtn = ((TextView) findViewById(R.id.blur_btn));
        this.imageConfigBtn = ((TextView) findViewById(R.id.image_config_btn));
        this.imageScreenBtn = ((ImageView) findViewById(R.id.image_screen_btn));
        this.bordersBtn = ((TextView) findViewById(R.id.borders_btn));
        this.borderColorBtn = ((ImageView) findViewById(R.id.border_color_btn));
        this.borderRemoveBtn = ((ImageView) findViewById(R.id.border_remove_btn));
        this.imageCropBtn = ((ImageView) findViewById(R.id.image_crop_btn));
        this.stickersBtn = ((TextView) findViewById(R.id.stickers_btn));
        this.smileyEmojiBtn = ((ImageView) findViewById(R.id.smiley_emoji_btn));
        this.symbolsEmojiBtn = ((ImageView) findViewById(R.id.symbols_emoji_btn));
        this.placesEmojiBtn = ((ImageView) findViewById(R.id.places_emoji_btn));
        this.objectsEmojiBtn = ((ImageView) findViewById(R.id.objects_emoji_btn));
        this.natureEmojiBtn = ((ImageView) findViewById(R.id.nature_emoji_btn));
        this.specialEmojiBtn = ((ImageView) findViewById(R.id.special_emoji_btn));
        this.masksBtn = ((TextView) findViewById(R.id.masks_btn));
        this.leaksBtn = ((TextView) findViewById(R.id.leaks_btn));
        this.stickersStoreBtn = ((ImageView) findViewById(R.id.stickers_store_btn));
        this.backgroundsBackBtn = ((ImageView) findViewById(R.id.backgrounds_back_btn));
        this.backgroundsLinesBtn = ((ImageView) findViewById(R.id.backgrounds_lines_btn));
        this.backgroundsDotsBtn = ((ImageView) findViewById(R.id.backgrounds_dots_btn));
        this.backgroundsLoveBtn = ((ImageView) findViewById(R.id.backgrounds_love_btn));
        this.backgroundsObjectsBtn = ((ImageView) findViewById(R.id.backgrounds_objects_btn));
        this.backgroundsPatternsBtn = ((ImageView) findViewById(R.id.backgrounds_patterns_btn));
        this.backgroundsRemoveBtn = ((ImageView) findViewById(R.id.backgrounds_remove_btn));
        this.backgroundsColorBtn = ((ImageView) findViewById(R.id.backgrounds_color_btn));
        this.backgroundsStoreBtn = ((ImageView) findViewById(R.id.backgrounds_store_btn));
        this.effectsNavScroll = ((HorizontalScrollView) findViewById(R.id.effects_nav));
        this.actionsNavScroll = ((HorizontalScrollView) findViewById(R.id.actions_nav));
        // The static slider fields are assigned through this, which has the same effect as
        // assigning the static field directly.
        this.roundedSlider = ((SeekBar) findViewById(R.id.rounded_slider));
        this.rotateSlider = ((SeekBar) findViewById(R.id.rotate_slider));
        this.brightnessSlider = ((SeekBar) findViewById(R.id.brightness_slider));
        this.gammaSlider = ((SeekBar) findViewById(R.id.gamma_slider));
        this.blurSlider = ((SeekBar) findViewById(R.id.blur_slider));
        this.sharpSlider = ((SeekBar) findViewById(R.id.sharp_slider));
        this.contrastSlider = ((SeekBar) findViewById(R.id.contrast_slider));
        this.vignetteSlider = ((SeekBar) findViewById(R.id.vignette_slider));
        this.scaleSlider = ((SeekBar) findViewById(R.id.scale_slider));
        this.saturationSlider = ((SeekBar) findViewById(R.id.saturation_slider));
        this.borderWeightSlider = ((SeekBar) findViewById(R.id.border_weight_slider));
        this.imageView = ((ImageView) findViewById(R.id.imgView));
        this.backView = ((ImageView) findViewById(R.id.back_v));
        this.rootLayout = ((RelativeLayout) findViewById(R.id.root));
        slidersLayout = (ViewGroup) findViewById(R.id.sliders_layout);
        balanceNavLayout = (ViewGroup) findViewById(R.id.balance_nav);
        imageConfigNavLayout = (ViewGroup) findViewById(R.id.image_config_nav);
        backgroundsNavLayout = (ViewGroup) findViewById(R.id.backgrounds_nav);
        bordersNavLayout = (ViewGroup) findViewById(R.id.borders_nav);
        fontsNavLayout = (ViewGroup) findViewById(R.id.fonts_nav);
        textNavLayout = (ViewGroup) findViewById(R.id.text_nav);
        colorsNavLayout = (ViewGroup) findViewById(R.id.colors_nav);
        stickersNavLayout = (ViewGroup) findViewById(R.id.stickers_nav);
        this.masksNavLayout = ((ViewGroup) findViewById(R.id.masks_nav));
        stickersButtonsLayout = (ViewGroup) findViewById(R.id.stickers_btns_layout);
        packLayout = (ViewGroup) findViewById(R.id.backgrounds_pack_layout);
        packScrollLayout = (ViewGroup) findViewById(R.id.backgrounds_pack_scroll);
        inLayout = (ViewGroup) findViewById(R.id.backgrounds_in_layout);
        inScrollLayout = (ViewGroup) findViewById(R.id.backgrounds_in_scroll);
        inNavLayout = (ViewGroup) findViewById(R.id.backgrounds_in_nav);
        packNavLayout = (ViewGroup) findViewById(R.id.backgrounds_pack_nav);
        this.leaksLayout = ((LinearLayout) findViewById(R.id.leaks_layout));
        leaksNavLayout = (ViewGroup) findViewById(R.id.leaks_nav);
        smileyEmojisGrid = (GridView) findViewById(R.id.smiley_emojis_grid);
        natureEmojisGrid = (GridView) findViewById(R.id.nature_emojis_grid);
        symbolsEmojisGrid = (GridView) findViewById(R.id.symbols_emojis_grid);
        placesEmojisGrid = (GridView) findViewById(R.id.places_emojis_grid);
        objectsEmojisGrid = (GridView) findViewById(R.id.objects_emojis_grid);
        specialEmojisGrid = (GridView) findViewById(R.id.special_emojis_grid);
        stickersGrid = (GridView) findViewById(R.id.stickers_grid);
        // The display density is truncated to an int. For example, 2.625 becomes 2.
        this.density = ((int) this.appContext.getResources().getDisplayMetrics().density);
        this.items = new ArrayList();
        this.toneCurveFilter = new jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter();
        this.gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
        this.adLayout = ((RelativeLayout) findViewById(R.id.ad_layout));
        // The banner is attached to adLayout before loading, so it has a place to appear.
        // onDestroy destroys it.
        this.bannerAd = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_320_50);
        this.adLayout.addView(this.bannerAd);
        this.bannerAd.loadAd();
        this.effectsLayout = ((LinearLayout) findViewById(R.id.effects_layout));
        this.bordersLayout = ((LinearLayout) findViewById(R.id.borders_layout));
        this.masksLayout = ((LinearLayout) findViewById(R.id.masks_layout));
        this.fontsLayout = ((LinearLayout) findViewById(R.id.fonts_layout));
        LinearLayout localLinearLayout = (LinearLayout) findViewById(R.id.colors_layout);
        actionsLayout = (ViewGroup) findViewById(R.id.actions_layout);
        // The preferences store array indices, not values. photo_type defaults to index 0, and
        // photo_quality and photo_size default to index 3 of their resource arrays. An index
        // outside its array throws, and parseInt throws if the chosen entry is not a number.
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String[] arrayOfString1 = getResources().getStringArray(R.array.photoTypeValues);
        this.photoType = arrayOfString1[localSharedPreferences.getInt("photo_type", 0)];
        String[] arrayOfString2 = getResources().getStringArray(R.array.photoQualityValues);
        this.photoQuality = Integer.parseInt(arrayOfString2[localSharedPreferences.getInt("photo_quality", 3)]);
        this.saveOnShare = localSharedPreferences.getBoolean("save_on_share", false);
        this.suggestedColor = localSharedPreferences.getBoolean("suggested_color", false);
        String[] arrayOfString3 = getResources().getStringArray(R.array.photoSizeValues);
        this.photoSize = Integer.parseInt(arrayOfString3[localSharedPreferences.getInt("photo_size", 3)]);
        Log.i("dash_activity", "share with tags: " + this.shareWithTags);
        this.imageLayout = ((MaskableFrameLayout) findViewById(R.id.image_layout));
        // Screen size in pixels. Its width sets the size of the root square and every fitted
        // bitmap.
        Point localPoint = CropUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
        this.screenWidth = localPoint.x;
        this.screenHeight = localPoint.y;
        Log.i("screen width:", String.valueOf(this.screenWidth));
        Log.i("screen height:", String.valueOf(this.screenHeight));
        // Image loader options: cache in memory, honour EXIF orientation, decode to ARGB_8888, and
        // subsample by an integer factor.
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).build();
        // The root becomes a screenWidth by screenWidth square. Rule 3 is BELOW, which places it
        // under the ad banner.
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(this.screenWidth, this.screenWidth);
        localLayoutParams.addRule(3, this.adLayout.getId());
        this.rootLayout.setLayoutParams(localLayoutParams);
        this.backgroundsColorBtn.setOnClickListener(new DashBackgroundColorClickListener(this));
        this.backgroundsRemoveBtn.setOnClickListener(new DashResetBackgroundClickListener(this));
        this.backgroundsBackBtn.setOnClickListener(new DashBackgroundsBackClickListener(this));
        this.leaksBtn.setOnClickListener(new DashLeaksClickListener(this));
        this.stickersStoreBtn.setOnClickListener(new OpenStickerStoreListener(this));
        this.backgroundsStoreBtn.setOnClickListener(new StoreOpenClickListener(this));
        this.textBtn.setOnClickListener(new TextInputClickListener(this));
        this.imageScreenBtn.setOnClickListener(new FullscreenToggleListener(this));
        this.textFontBtn.setOnClickListener(new DashTextFontClickListener(this));
        this.masksBtn.setOnClickListener(new DashMasksClickListener(this));
        this.backgroundsDotsBtn.setOnClickListener(new DashDotsClickListener(this));
        this.backgroundsLinesBtn.setOnClickListener(new DashLinesClickListener(this));
        this.backgroundsPatternsBtn.setOnClickListener(new DashPatternsClickListener(this));
        this.backgroundsObjectsBtn.setOnClickListener(new DashObjectsClickListener(this));
        this.backgroundsLoveBtn.setOnClickListener(new DashLoveClickListener(this));
        this.stickersBtn.setOnClickListener(new DashEmojiClickListener(this));
        this.smileyEmojiBtn.setOnClickListener(new DashEmojiSmileyClickListener(this));
        this.natureEmojiBtn.setOnClickListener(new DashEmojiNatureClickListener(this));
        this.specialEmojiBtn.setOnClickListener(new DashEmojiSpecialClickListener(this));
        this.symbolsEmojiBtn.setOnClickListener(new DashEmojiSymbolsClickListener(this));
        this.placesEmojiBtn.setOnClickListener(new DashEmojiPlacesClickListener(this));
        this.objectsEmojiBtn.setOnClickListener(new DashEmojiObjectsClickListener(this));
        this.imageCropBtn.setOnClickListener(new DashOpenCropClickListener(this));
        this.textColorBtn.setOnClickListener(new DashTextColorClickListener(this));
        this.borderColorBtn.setOnClickListener(new DashBorderColorClickListener(this));
        this.borderRemoveBtn.setOnClickListener(new DashClearBackgroundClickListener(this));
        // Builds one button for each installed sticker pack, using the same path and size as the
        // 136 result. Each button is inserted at index 0, so the final order is reversed: entries
        // A then B end up as B, A.
        String str1 = localSharedPreferences.getString("stickers_store_in", "[]");
        try {
            JSONArray localJSONArray2 = new JSONArray(str1);
            int j = 0;
            JSONObject localJSONObject2 = null;
            while (true) {
                if (j >= localJSONArray2.length()) break;
                localJSONObject2 = localJSONArray2.getJSONObject(j);
                ImageView localImageView2 = new ImageView(this);
                localImageView2.setPadding(10, 10, 10, 10);
                File localFile2 = new File(this.appContext.getFilesDir().getAbsolutePath());
                Log.i("dash_activity", "store file: " + localFile2.getAbsolutePath());
                String str3 = localJSONObject2.getString("folder");
                String str4 = localJSONObject2.getString("folder");
                Bitmap localBitmap2 = ImageLoader.getInstance().loadImageSync("file:///" + localFile2.getAbsolutePath() + "/" + str3 + "/" + str4 + ".png");
                localImageView2.setImageBitmap(localBitmap2);
                localImageView2.setOnClickListener(new DashFolderClickListener(this, localJSONObject2));
                stickersButtonsLayout.addView(localImageView2, 0);
                localImageView2.getLayoutParams().height = (this.screenWidth / 7);
                localImageView2.getLayoutParams().width = (this.screenWidth / 7);
                j += 1;
            }
        } catch (JSONException localJSONException2) {
            localJSONException2.printStackTrace();
        }
        // The strip height matches the square sticker buttons of screenWidth / 7.
        stickersButtonsLayout.getLayoutParams().height = (this.screenWidth / 7);
        // Each installed background pack is inserted at index 2, so these buttons also end up in
        // reverse JSON order, after the first two existing children.
        String str2 = localSharedPreferences.getString("backgrounds_store_in", "[]");
        try {
            JSONArray localJSONArray1 = new JSONArray(str2);
            int i = 0;
            JSONObject localJSONObject1 = null;
            while (true) {
                if (i >= localJSONArray1.length()) break;
                localJSONObject1 = localJSONArray1.getJSONObject(i);
                ImageView localImageView1 = new ImageView(this);
                localImageView1.setPadding(10, 10, 10, 10);
                File localFile1 = new File(this.appContext.getFilesDir().getAbsolutePath());
                Log.i("dash_activity", "store file: " + localFile1.getAbsolutePath());
                String str5 = localJSONObject1.getString("folder");
                String str6 = localJSONObject1.getString("folder");
                Bitmap localBitmap1 = ImageLoader.getInstance().loadImageSync("file:///" + localFile1.getAbsolutePath() + "/" + str5 + "/" + str6 + ".jpg");
                localImageView1.setImageBitmap(localBitmap1);
                localImageView1.setOnClickListener(new DashFolderTabClickListener(this, localJSONObject1));
                packLayout.addView(localImageView1, 2);
                localImageView1.getLayoutParams().height = (this.screenWidth / 5);
                localImageView1.getLayoutParams().width = (this.screenWidth / 5);
                i += 1;
            }
        } catch (JSONException localJSONException1) {
            localJSONException1.printStackTrace();
        }
        this.textFillBtn.setOnClickListener(new DashTextFillClickListener(this));
        this.textTypeBtn.setOnClickListener(new DashTextClickListener(this));
        this.textPlusBtn.setOnClickListener(new DashTextSizeClickListener(this));
        this.textMinusBtn.setOnClickListener(new FontShrinkListener(this));
        this.textRemoveBtn.setOnClickListener(new HideViewListener(this));
        this.backgroundBtn.setOnClickListener(new DashBackgroundClickListener(this));
        this.bordersBtn.setOnClickListener(new DashBordersClickListener(this));
        this.blurBtn.setOnClickListener(new DashBlurClickListener(this));
        this.imageConfigBtn.setOnClickListener(new DashImageConfigClickListener(this));
        this.saturationBtn.setOnClickListener(new DashSaturationClickListener(this));
        this.brightnessBtn.setOnClickListener(new DashBrightnessClickListener(this));
        this.vignetteBtn.setOnClickListener(new DashVignetteClickListener(this));
        this.gammaBtn.setOnClickListener(new DashGammaClickListener(this));
        this.sharpBtn.setOnClickListener(new DashSharpClickListener(this));
        this.contrastBtn.setOnClickListener(new DashContrastClickListener(this));
        this.effectsBtn.setOnClickListener(new DashEffectsClickListener(this));
        this.roundedBtn.setOnClickListener(new DashRoundedClickListener(this));
        this.rotateBtn.setOnClickListener(new DashRotateClickListener(this));
        this.scaleBtn.setOnClickListener(new DashScaleClickListener(this));
        this.flipHBtn.setOnClickListener(new DashFlipHClickListener(this));
        this.flipVBtn.setOnClickListener(new DashFlipVClickListener(this));
        this.rotate45Btn.setOnClickListener(new RotateImageListener(this));
        ((SeekBar) findViewById(R.id.border_weight_slider)).setOnSeekBarChangeListener(new BorderWidthListener(this));
        ((SeekBar) findViewById(R.id.scale_slider)).setOnSeekBarChangeListener(new ZoomSeekBarListener(this));
        ((SeekBar) findViewById(R.id.blur_slider)).setOnSeekBarChangeListener(new BlurRadiusListener(this));
        // gpuPreview is created before the load task starts, so the crop and reset paths can call
        // setImage on it.
        this.gpuPreview = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
        // The colours layout found earlier is passed to the task.
        new LoadImageTask(this, localLinearLayout).execute(new Void[0]);
    }

    public boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.menu_dash, paramMenu);
        return super.onCreateOptionsMenu(paramMenu);
    }

    /**
     * The ads are destroyed and any progress dialog is dismissed before super.onDestroy, so no
     * dialog window outlives the activity.
     */
    public void onDestroy() {
        if (this.bannerAd != null) this.bannerAd.destroy();
        if (this.interstitialAd != null) this.interstitialAd.destroy();
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Acts only on the first back key event, where the repeat count is 0. Held or repeated
     * presses, and every other key, go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                // If any panel is visible, this press closes every panel, restores the button
                // highlights, drops text and sticker highlights, and returns false without calling
                // super, so the activity stays open.
                if ((effectsNavScroll.getVisibility() == View.VISIBLE) || (slidersLayout.getVisibility() == View.VISIBLE) || (balanceNavLayout.getVisibility() == View.VISIBLE) || (backgroundsNavLayout.getVisibility() == View.VISIBLE) || (textNavLayout.getVisibility() == View.VISIBLE) || (fontsNavLayout.getVisibility() == View.VISIBLE) || (imageConfigNavLayout.getVisibility() == View.VISIBLE) || (bordersNavLayout.getVisibility() == View.VISIBLE) || (colorsNavLayout.getVisibility() == View.VISIBLE) || (stickersNavLayout.getVisibility() == View.VISIBLE) || (masksNavLayout.getVisibility() == View.VISIBLE) || (leaksNavLayout.getVisibility() == View.VISIBLE)) {
                    hideAllNavs();
                    // After the fades started by hideAllNavs, the balance panel is given the
                    // goneView fade.
                    goneView(DashActivity.balanceNavLayout);
                    resetNavButtonBackgrounds();
                    resetTextBackgrounds();
                    clearStickerFocus();
                    return false;
                }
                // Nothing is open, so the press asks for confirmation, and ExitClickListener acts
                // only on yes. true marks the key as handled.
                new AlertDialog.Builder(this).setMessage(R.string.confirm_close_body).setPositiveButton(R.string.yes, new ExitClickListener(this)).setNegativeButton(R.string.no, null).show();
                resetTextBackgrounds();
                clearStickerFocus();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The home button runs handleBackPress and then falls through to the switch, where it reaches
     * default and super. The other menu items start the save or share tasks or reset the picture.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBackPress();
        }
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            case R.id.share_on_instagram_btn:
                shareOnInstagram();
                return true;
            case R.id.save_image_btn:
                saveImage();
                return true;
            case R.id.share_other_btn:
                shareOther();
                return true;
            case R.id.reset_image_btn:
                // If resetImage fails with an IOException, a short toast is shown, control leaves
                // the switch, and the method still returns true.
                try {
                    resetImage();
                    return true;
                } catch (IOException e) {
                    Toast.makeText(this.appContext, R.string.cant_get_image, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
        }
        return true;
    }

    /**
     * Starts and stops analytics reporting in step with the activity lifecycle.
     */
    protected void onStart() {
        super.onStart();
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    protected void onStop() {
        super.onStop();
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Save and both share tasks receive the root layout, which contains the image, its background
     * view and the sticker views.
     */
    public void saveImage() {
        new SaveImageTask(this).execute(new RelativeLayout[]{this.rootLayout});
    }

    public void shareOnInstagram() {
        new DashShareOnInstagramTask(this).execute(new RelativeLayout[]{this.rootLayout});
    }

    public void shareOther() {
        new DashShareOtherTask(this).execute(new RelativeLayout[]{this.rootLayout});
    }

    /**
     * Decodes imageUri again and fits it into the square, in the same way as a crop result. Unlike
     * a crop result, it pins the image to the left or top edge on the longer side, lets preview
     * and thumb share the full bitmap, and clears the image view background. An IOException from
     * decoding propagates to the caller.
     */
    public void resetImage() throws IOException {
        this.workBitmap = CropUtils.decodeRotatedBitmap(this.appContext, this.imageUri, this.screenWidth, this.screenWidth, this.orientation);
        this.imageView.setScaleX(1.0F);
        this.imageView.setScaleY(1.0F);
        this.imageView.setRotation(0.0F);
        int i = this.workBitmap.getWidth();
        int j = this.workBitmap.getHeight();
        this.imageMatrix.reset();
        if (i > j) {
            int k = (int) Math.floor(j * ((double) this.screenWidth / i));
            this.workBitmap = Bitmap.createScaledBitmap(this.workBitmap, this.screenWidth, k, true);
            Float localFloat1 = Float.valueOf((float) this.screenWidth / i);
            Float localFloat3 = Float.valueOf(this.screenWidth / 2.0F - k / 2.0F);
            this.imageMatrix.postScale(localFloat1.floatValue(), localFloat1.floatValue());
            this.imageMatrix.postTranslate(0.0F, localFloat3.floatValue());
        } else {
            int m = (int) Math.floor(i * ((double) this.screenWidth / j));
            this.workBitmap = Bitmap.createScaledBitmap(this.workBitmap, m, this.screenWidth, true);
            Float localFloat4 = Float.valueOf((float) this.screenWidth / j);
            Float localFloat6 = Float.valueOf(this.screenWidth / 2.0F - m / 2.0F);
            this.imageMatrix.postScale(localFloat4.floatValue(), localFloat4.floatValue());
            this.imageMatrix.postTranslate(localFloat6.floatValue(), 0.0F);
        }
        // A portrait result is centred horizontally with y at 0. Anything else, including a
        // square, has x at 0 and is centred vertically. For example, a 1080x810 result in a
        // 1080-high root sits at x 0 and y 135.
        if (this.workBitmap.getWidth() < this.workBitmap.getHeight()) {
            this.imageView.setX(this.rootLayout.getWidth() / 2 - this.workBitmap.getWidth() / 2);
            this.imageView.setY(0.0F);
        } else {
            this.imageView.setY(this.rootLayout.getHeight() / 2 - this.workBitmap.getHeight() / 2);
            this.imageView.setX(0.0F);
        }
        this.imageView.setImageMatrix(this.imageMatrix);
        this.imageView.setImageBitmap(this.workBitmap);
        this.imageView.setPivotX(this.workBitmap.getWidth() / 2);
        this.imageView.setPivotY(this.workBitmap.getHeight() / 2);
        this.currentBitmap = this.workBitmap;
        this.previewBitmap = this.workBitmap;
        this.thumbBitmap = this.workBitmap;
        this.currentBitmap = this.workBitmap;
        // The GPU preview is reloaded from the restored bitmap, so effect previews start from the
        // unedited picture.
        this.gpuPreview.setImage(this.currentBitmap);
        this.imageView.setBackgroundResource(0);
        this.backView.setImageBitmap(null);
        this.backView.setBackgroundColor(0);
        this.imageModified = false;
    }

    /**
     * Serves the toolbar home button with the same logic as the back key: it closes open panels
     * and returns false, or asks to exit and returns true. Its yes button uses
     * DashHomeExitClickListener.
     */
    public Boolean handleBackPress() {
        if (effectsNavScroll.getVisibility() == View.VISIBLE || slidersLayout.getVisibility() == View.VISIBLE || balanceNavLayout.getVisibility() == View.VISIBLE || backgroundsNavLayout.getVisibility() == View.VISIBLE || textNavLayout.getVisibility() == View.VISIBLE || fontsNavLayout.getVisibility() == View.VISIBLE || imageConfigNavLayout.getVisibility() == View.VISIBLE || bordersNavLayout.getVisibility() == View.VISIBLE || colorsNavLayout.getVisibility() == View.VISIBLE || stickersNavLayout.getVisibility() == View.VISIBLE || masksNavLayout.getVisibility() == View.VISIBLE || leaksNavLayout.getVisibility() == View.VISIBLE) {
            hideAllNavs();
            goneView(DashActivity.balanceNavLayout);
            resetNavButtonBackgrounds();
            resetTextBackgrounds();
            clearStickerFocus();
            return false;
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.confirm_close_body).setPositiveButton(R.string.yes, new DashHomeExitClickListener(this)).setNegativeButton(R.string.no, null).show();
            resetTextBackgrounds();
            clearStickerFocus();
            return true;
        }
    }

    /**
     * Makes every sticker unfocusable. dispatchTouchEvent calls this on each press before choosing
     * the sticker that should regain focus.
     */
    final void clearStickerFocus() {
        for (CollageItem stickerView : (List<CollageItem>) stickerViews) {
            stickerView.setFocusable(false);
        }
    }

    public void onEmptyAction() {
    }

    /**
     * Computes the bitmap's memory footprint. Before API 12 this is row bytes times height,
     * otherwise getByteCount. For example, an ARGB_8888 bitmap of 1080x810 uses 4320 * 810 =
     * 3,499,200 bytes.
     */
    @TargetApi(12)
    protected int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        } else {
            return bitmap.getByteCount();
        }
    }

    /**
     * The mode number is passed to ColorPickedListener along with the activity, and the alpha
     * slider depends on supportsAlpha.
     */
    void showColorPicker(boolean supportsAlpha, int mode) {
        final yuku.ambilwarna.AmbilWarnaDialog dialog = new yuku.ambilwarna.AmbilWarnaDialog(this, selectedColor == 0 ? Color.WHITE : selectedColor, supportsAlpha, new ColorPickedListener(this, mode));
        dialog.show();
    }

    /**
     * On API 16 and later, alpha animates to 1 over 100 ms, with ShowOnAnimationEndListener
     * attached for the end of the fade. Older versions set VISIBLE at once.
     */
    public static void showView(View view) {
        if (Build.VERSION.SDK_INT >= 16) {
            ViewPropertyAnimator viewPropertyAnimator = view.animate();
            viewPropertyAnimator.alpha(1.0f);
            viewPropertyAnimator.setDuration(100);
            viewPropertyAnimator.setListener(new ShowOnAnimationEndListener(view));
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides each slider and each panel container, including the two background pack navs. It reads
     * the static fields, so onCreate must have run first, because a null field would throw in
     * hideView.
     */
    public static void hideAllNavs() {
        hideView(gammaSlider);
        hideView(sharpSlider);
        hideView(roundedSlider);
        hideView(rotateSlider);
        hideView(contrastSlider);
        hideView(blurSlider);
        hideView(scaleSlider);
        hideView(brightnessSlider);
        hideView(saturationSlider);
        hideView(vignetteSlider);
        hideView(textNavLayout);
        hideView(fontsNavLayout);
        hideView(effectsNavScroll);
        hideView(slidersLayout);
        hideView(balanceNavLayout);
        hideView(backgroundsNavLayout);
        hideView(imageConfigNavLayout);
        hideView(bordersNavLayout);
        hideView(colorsNavLayout);
        hideView(stickersNavLayout);
        hideView(masksNavLayout);
        hideView(leaksNavLayout);
        hideView(inNavLayout);
        hideView(packNavLayout);
    }

    /**
     * Fades the view out over 100 ms and leaves the end to HideOnAnimationEndListener. Older
     * versions use INVISIBLE, which, unlike goneView, keeps the view's layout space.
     */
    public static void hideView(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewPropertyAnimator viewPropertyAnimator = view.animate();
            viewPropertyAnimator.alpha(0.0F);
            viewPropertyAnimator.setDuration(100);
            viewPropertyAnimator.setListener(new HideOnAnimationEndListener(view));
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * On each press, focus is cleared and then given to every sticker whose content area, resize
     * icon or delete icon contains the point. Each hit first clears all focus, so when stickers
     * overlap, the one added last keeps focus. Focus is never given while the sticker panel is
     * open.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clearStickerFocus();
            // x is used as it is. The root square spans the screen width, so only y needs an
            // offset.
            int x = (int) event.getX();
            // Touch position relative to the editing area below the status bar, toolbar and ad banner
            int y = ((int) event.getY()) - this.statusBarHeight - this.topOffset - this.adLayout.getHeight();
            for (CollageItem stickerView : (List<CollageItem>) this.stickerViews) {
                boolean onDeletePoint = stickerView.isInDeleteIcon(x, y);
                boolean  onGussetPoint = stickerView.isInResizeIcon(x, y);
                if (((stickerView.getContentRect().contains(x, y) || onGussetPoint) || onDeletePoint) && stickersNavLayout.getVisibility() != View.VISIBLE) {
                    clearStickerFocus();
                    resetTextBackgrounds();
                    hideView(textNavLayout);
                    stickerView.setFocusable(true);
                }
            }
        }
        // The event is always passed on, so buttons and the stickers themselves still receive the
        // touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Restores the default selector drawable on each nav button. Scale and the text tools use the
     * sub-button style, and the rest use the main style.
     */
    public void resetNavButtonBackgrounds() {
        this.effectsBtn.setBackgroundResource(R.drawable.button_change_color);
        this.roundedBtn.setBackgroundResource(R.drawable.button_change_color);
        this.backgroundBtn.setBackgroundResource(R.drawable.button_change_color);
        this.blurBtn.setBackgroundResource(R.drawable.button_change_color);
        this.brightnessBtn.setBackgroundResource(R.drawable.button_change_color);
        this.gammaBtn.setBackgroundResource(R.drawable.button_change_color);
        this.contrastBtn.setBackgroundResource(R.drawable.button_change_color);
        this.sharpBtn.setBackgroundResource(R.drawable.button_change_color);
        this.vignetteBtn.setBackgroundResource(R.drawable.button_change_color);
        this.scaleBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        this.saturationBtn.setBackgroundResource(R.drawable.button_change_color);
        this.textColorBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        this.textFillBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        this.textTypeBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        this.textMinusBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        this.textPlusBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        this.textRemoveBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        this.textFontBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        this.sharpBtn.setBackgroundResource(R.drawable.button_change_color);
        this.imageConfigBtn.setBackgroundResource(R.drawable.button_change_color);
        this.textBtn.setBackgroundResource(R.drawable.button_change_color);
        this.bordersBtn.setBackgroundResource(R.drawable.button_change_color);
        this.stickersBtn.setBackgroundResource(R.drawable.button_change_color);
        this.masksBtn.setBackgroundResource(R.drawable.button_change_color);
        this.leaksBtn.setBackgroundResource(R.drawable.button_change_color);
    }

    /**
     * Removes the background from the first textCount text views. If a slot is null, the
     * NullPointerException is printed, and the slots after it keep their backgrounds.
     */
    public void resetTextBackgrounds() {
        try {
            int currentCount = this.textCount;
            Log.i("current texts count", String.valueOf(currentCount));

            for (int currentIndex = 0; currentIndex < currentCount; currentIndex++) {
                this.textViews[currentIndex].setBackgroundResource(0);
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }
}

/*
 * Runs the collage editor screen. onCreate binds the layout's panels and buttons, most of them
 * into static fields, and attaches one listener object per button; the static helpers hideAllNavs,
 * resetButtonColors, hideView and showView work on those fields, so they need onCreate to have run
 * first. It also reads export settings from the default shared preferences and rebuilds the
 * thumbnail strips for sticker and background packs stored as JSON, and onActivityResult adds one
 * more thumbnail when the store returns a pack id. dispatchTouchEvent gives focus to the sticker
 * under a finger-down, while back presses and the home button close any open panel before asking
 * to exit. Saving and sharing pass rootLayout to background tasks.
 */
package tk.ixdenor.instacrop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the interstitial listener lets loadInterstitialAd register the activity itself, so
 * the ad callbacks below fire on it.
 */
public class CollageActivity extends android.support.v7.app.AppCompatActivity implements com.facebook.ads.InterstitialAdListener, yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener {

    ArrayList textList = new ArrayList();
    /**
     * textViewsArr has room for maxText (10) entries, and resetEditorState visits indices below
     * textCount, so textCount must never exceed maxText.
     */
    int imageCount = 0, textCount = 0, maxText = 10;
    String collageTag = "COLLAGE"; // used for logging
    /**
     * The array is built once with the value maxText has at that point, 10 slots, so changing
     * maxText later does not resize it.
     */
    TextView[] textViewsArr = new TextView[maxText];
    LinearLayout.LayoutParams emojiLayoutParams;
    Context appContext;
    ImageView backVView;
    /**
     * Static, so the value is shared by every instance of this activity; onKeyDown sets it back to
     * false when it closes the panels.
     */
    public static Boolean showingNav = false;
    /**
     * onKeyDown uses this as the padding on all four sides of every view in navViews when panels
     * are closed.
     */
    public static int paddingValue = 5;
    String photoType;
    boolean saveOnShare, suggestedColor;
    int photoQuality, photoSize;
    public RelativeLayout rootLayout;
    String[] photoTypeValues;
    float defaultScale = 1;
    int selectedColor;
    private int textIndex = 0;
    private ProgressDialog progressDialog;
    Float floatValue;
    private Matrix matrixA = new Matrix();
    private Matrix matrixB = new Matrix();
    private PointF pointA = new PointF();
    private PointF pointB = new PointF();
    private float scaleFactor = 1.0f;
    private float[] matrixValues = null;
    /**
     * density is the display density cast to int, so a fractional factor is truncated: 2.75
     * becomes 2 and 1.5 becomes 1.
     */
    int screenWidth, density;
    private int screenHeight;
    LinearLayout fontsLayout, patternsLayout;
    RelativeLayout adLayout;
    private com.facebook.ads.AdView bannerAd;
    private com.facebook.ads.InterstitialAd interstitialAd;
    static int statusBarHeightCache;
    private float startX = 0.0f, startY = 0.0f;
    String[] fontNames = new String[]{}, smileyEmojiNames = new String[]{}, natureEmojiNames = new String[]{},
            symbolsEmojiNames = new String[]{}, placesEmojiNames = new String[]{}, objectsEmojiNames = new String[]{};
    /**
     * Both are set in onCreate and subtracted from touch y in dispatchTouchEvent to reach the
     * collage area's coordinates.
     */
    int statusBarPx, actionBarPx;
    Boolean flagA = false, flagB = false, flagC = false, flagD = false, flagE = false, flagF = false, flagG = false, flagH = false,
            fontsLoaded = false;
    ArrayList<String> imageUris = new ArrayList<String>();
    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    /**
     * clearNavBackgrounds and onKeyDown reset the background and padding of each view in this
     * list.
     */
    ArrayList<RelativeLayout> navViews = new ArrayList<RelativeLayout>();
    ArrayList textViews = new ArrayList();
    Typeface typeface;

    SeekBar paddingSlider;
    /**
     * These views are assigned in onCreate. Being static, they hold the views of the most recently
     * created instance, which lets the static helpers and outside listener classes reach them
     * without a reference to the activity.
     */
    public static ViewGroup backgroundsPackNav, backgroundsPackScroll, backgroundsPackLayout, backgroundsInNav,
            backgroundsInScroll, backgroundsInLayout, stickersBtnsLayout, transLayout, stickersNav, patternsNav, collageLayout, slidersLayout, backgroundsNav, textNav, fontsNav;
    public static TextView statusLabel;
    static int currentIndex;

    private static ImageView backgroundsStoreBtn, backgroundsRemoveBtn, backgroundsColorBtn, backgroundsPatternsBtn,
            backgroundsObjectsBtn, backgroundsLoveBtn, backgroundsDotsBtn, backgroundsLinesBtn, backgroundsBackBtn,
            stickersStoreBtn, textColorBtn, textFontBtn, textFillBtn, textTypeBtn, textMinusBtn, textPlusBtn,
            textRemoveBtn, smileyEmojiBtn, placesEmojiBtn, objectsEmojiBtn, natureEmojiBtn, symbolsEmojiBtn,
            transferBtn, stickersBtn, rescaleBtn, flipVBtn, flipHBtn, bgBtn;
    static ImageView changeColBtn, paddingBtn, backgroundBtn, specialEmojiBtn, textBtn;
    static GridView stickersGrid, smileyEmojisGrid, natureEmojisGrid, symbolsEmojisGrid, placesEmojisGrid, objectsEmojisGrid;
    ArrayList stickerList = new ArrayList();
    /**
     * Holds the CollageItem sticker views; clearStickerFocus and dispatchTouchEvent cast each
     * element, so anything else stored here would throw ClassCastException.
     */
    List stickerViews = new ArrayList();
    private int stickerIndex = 0;

    /**
     * Built in onCreate with a transparent window background and full screen width.
     */
    Dialog typeTextDialog;

    /**
     * Each call replaces the field, so the load callback and onDestroy only ever reach the latest
     * interstitial. The activity is registered as its listener before loadAd() is called on it.
     */
    final void loadInterstitialAd() {
        // The id string is passed straight to the ad SDK as the placement to load.
        this.interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        this.interstitialAd.setAdListener(this);
        this.interstitialAd.loadAd();
    }

    /**
     * Reads the platform's own status bar height dimension. getIdentifier returns 0 when no such
     * resource exists, and then the method returns 0.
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
     * Drops any background image, clears the highlight from every direct child of the background
     * pack strip, marks the remove button, then paints the backing view white.
     */
    final void resetBackground() {
        this.backVView.setImageBitmap(null);
        clearChildBackgrounds(backgroundsPackLayout);
        backgroundsRemoveBtn.setBackgroundResource(R.drawable.buttons_border);
        this.backVView.setBackgroundColor(Color.WHITE);
    }

    /**
     * A NullPointerException from the static buttons is logged, not thrown, so the picker does not
     * open in that case. Target 1 is passed through to ColorPickListener.
     */
    final void pickBackgroundColor() {
        try {
            // Highlights are cleared before the color button is marked, so the marker ends up on
            // the color button alone among the strip's children.
            clearChildBackgrounds(backgroundsPackLayout);
            backgroundsColorBtn.setBackgroundResource(R.drawable.buttons_border);
            showColorPicker(false, 1);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands font loading to FontLoadTask, created with this activity, and starts it with no
     * arguments.
     */
    final void loadFonts() {
        (new FontLoadTask(this)).execute(new Void[0]);
    }

    /**
     * Turns off focus on every sticker in stickerViews.
     */
    final void clearStickerFocus() {
        Iterator iterator = this.stickerViews.iterator();

        while (iterator.hasNext()) {
            CollageItem item = (CollageItem) iterator.next();
            item.setFocusable(false);
        }

    }


    /**
     * Each new sticker is added to rootLayout and to stickerViews, so later touches and focus
     * resets reach it.
     */
    void addSticker(Bitmap bitmap) {
        // A sticker file that does not decode adds nothing.
        if (bitmap == null) return;
        // Focus is cleared from the existing stickers before the new one is created.
        clearStickerFocus();
        final CollageItem item = new CollageItem(this);
        // The sticker fills the parent's size and is aligned by id to rootLayout's top and bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, this.rootLayout.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, this.rootLayout.getId());
        this.rootLayout.addView(item, params);
        item.setWaterMark(bitmap);
        this.stickerViews.add(item);
        // The removal listener gets this activity and is registered after the item is in
        // stickerViews.
        item.setOnStickerDeleteListener(new ItemRemovalListener(this));
    }


    /**
     * Starts LoadBackgroundsTask with the path and the fromStore flag passed unchanged.
     */
    void loadBackground(String path, boolean fromStore) {
        new LoadBackgroundsTask(this, path, fromStore).execute(new Void[0]);
    }

    /**
     * Starts StickerListTask with the same pair of arguments as loadBackground.
     */
    final void loadStickers(String path, boolean fromStore) {
        new StickerListTask(this, path, fromStore).execute(new Void[0]);
    }

    /**
     * Fades the view to alpha 0 over 100 ms; InvisibleOnEndListener is notified when the fade
     * ends. Static so outside listeners can call it.
     */
    public static void hideView(final View view) {
        view.animate().alpha(0.0f).setDuration(100).setListener(new InvisibleOnEndListener(view));
    }

    /**
     * Fades out fourteen panels and grids, from the sliders layout down to the background pack
     * panel.
     */
    public static void hideAllNavs() {
        hideView(slidersLayout);
        hideView(textNav);
        hideView(fontsNav);
        hideView(transLayout);
        hideView(backgroundsNav);
        hideView(patternsNav);
        hideView(stickersNav);
        hideView(smileyEmojisGrid);
        hideView(objectsEmojisGrid);
        hideView(placesEmojisGrid);
        hideView(natureEmojisGrid);
        hideView(symbolsEmojisGrid);
        hideView(backgroundsInNav);
        hideView(backgroundsPackNav);
        // Unlike the others, the collage layout is hidden at once without a fade.
        collageLayout.setVisibility(View.INVISIBLE);
    }


    /**
     * Top-level tool buttons get button_change_color and the text sub-buttons get
     * sub_button_change_color, returning each listed button to its default look.
     */
    public static void resetButtonColors() {
        paddingBtn.setBackgroundResource(R.drawable.button_change_color);
        changeColBtn.setBackgroundResource(R.drawable.button_change_color);
        bgBtn.setBackgroundResource(R.drawable.button_change_color);
        backgroundBtn.setBackgroundResource(R.drawable.button_change_color);
        textColorBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        textBtn.setBackgroundResource(R.drawable.button_change_color);
        textFillBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        textTypeBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        textMinusBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        textPlusBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        textRemoveBtn.setBackgroundResource(R.drawable.sub_button_change_color);
        stickersBtn.setBackgroundResource(R.drawable.button_change_color);
    }

    /**
     * Mirror of hideView: fades to alpha 1 over 100 ms, then VisibleOnEndListener handles the end
     * of the fade.
     */
    public static void showView(final View view) {
        view.animate().alpha(1.0f).setDuration(100).setListener(new VisibleOnEndListener(view));
    }

    /**
     * colorRes must be a color resource id; it is resolved to a color value before being applied.
     */
    public void setViewColor(View view, int colorRes) {
        view.setBackgroundColor(this.getResources().getColor(colorRes));
    }


    /**
     * Resource 0 removes the background of each direct child; grandchildren are left as they are.
     */
    public void clearChildBackgrounds(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); ++i) {
            group.getChildAt(i).setBackgroundResource(0);
        }
    }

    /**
     * The ambilwarna listener interface requires these methods, but they do nothing here. Picked
     * colors reach ColorPickListener instead.
     */
    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
    }

    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
    }

    /**
     * A selectedColor of 0 (never set) starts the picker at -1, opaque white. target goes
     * unchanged to ColorPickListener.
     */
    void showColorPicker(boolean supportsAlpha, int target) {
        new yuku.ambilwarna.AmbilWarnaDialog(this, selectedColor == 0 ? -1 : selectedColor, supportsAlpha, new ColorPickListener(this, target)).show();
    }

    /**
     * A failed interstitial load has no effect here.
     */
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
    }

    /**
     * The interstitial is shown as soon as it has loaded, with no further wait.
     */
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        if (this.interstitialAd != null) {
            this.interstitialAd.show();
        }
    }

    public void onAdClicked(com.facebook.ads.Ad ad) {
    }

    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
    }

    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
    }

    /**
     * Runs only on ACTION_DOWN. All stickers lose focus first, then each sticker whose content
     * rectangle, resize icon or delete icon contains the point gets focus. The loop does not stop
     * at the first match, so overlapping stickers can all be focused.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.clearStickerFocus();
            int touchX = (int) event.getX();
            // y relative to the collage area below the status bar, action bar and ad banner
            int touchY = (int) event.getY() - this.statusBarPx - this.actionBarPx - this.adLayout.getHeight();
            // Example: with statusBarPx 63, actionBarPx 150 and a banner 150 px tall, a touch at
            // raw y 500 is tested at y 137; x is used as it comes.
            Iterator iterator = this.stickerViews.iterator();

            while (iterator.hasNext()) {
                CollageItem item = (CollageItem) iterator.next();
                boolean inDeleteIcon = item.isInDeleteIcon(touchX, touchY);
                boolean inResizeIcon = item.isInResizeIcon(touchX, touchY);
                // Focus is given only while the stickers panel is not visible.
                if ((item.getContentRect().contains(touchX, touchY) || inResizeIcon || inDeleteIcon)
                        && stickersNav.getVisibility() != View.VISIBLE) {
                    // Text highlights, the text panels and nav highlights are cleared before the
                    // sticker takes focus.
                    resetEditorState();
                    clearNavBackgrounds();
                    item.setFocusable(true);
                }
            }
        }

        // The event always goes on to the normal dispatch, so the views underneath still get it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Same 100 ms fade as hideView, but the end listener also receives this activity.
     */
    public void goneView(final View view) {
        view.animate().alpha(0.0f).setDuration(100).setListener(new GoneOnEndListener(this, view));
    }

    /**
     * Removes the background of every view in navViews.
     */
    public void clearNavBackgrounds() {
        for (int i = 0; i < this.navViews.size(); ++i) {
            this.navViews.get(i).setBackgroundResource(0);
        }

    }

    public void onEmptyHook() {
    }

    /**
     * Only the first textCount text views lose their highlight. If one of them is null, the
     * NullPointerException ends the loop early and the two text panels stay visible.
     */
    public void resetEditorState() {
        try {
            for (int i = 0; i < this.textCount; ++i) {
                this.textViewsArr[i].setBackgroundResource(0);
            }

            hideView(textNav);
            hideView(fontsNav);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each store result adds one thumbnail for the pack whose stored id equals the returned
     * "result" extra. Anything other than RESULT_OK with data is ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 136: sticker pack picked in the store
        if (requestCode == 136) {
            if (resultCode == RESULT_OK && data != null) {
                // item.get("id").equals(resultId) is true only when the stored id is a string
                // equal to this extra, so a null extra or a numeric id matches nothing.
                String resultId = data.getStringExtra("result");
                // The "[]" default makes an unset preference an empty array, and the loop runs
                // zero times.
                String storeInJson = PreferenceManager.getDefaultSharedPreferences(this).getString("stickers_store_in", "[]");
                Log.i(this.collageTag, "store_in_json: " + storeInJson);

                try {
                    JSONArray stored = new JSONArray(storeInJson);

                    // The loop stops at the first matching id because of the break below.
                    for (int i = 0; i < stored.length(); ++i) {
                        final JSONObject item = stored.getJSONObject(i);
                        if (item.get("id").equals(resultId)) {
                            ImageView elem = new ImageView(this);
                            elem.setPadding(10, 10, 10, 10);
                            File savedMediaFolder = new File(appContext.getFilesDir().getAbsolutePath());
                            Log.i(this.collageTag, "store file: " + savedMediaFolder.getAbsolutePath());
                            Bitmap bmImg = ImageLoader.getInstance()
                                    .loadImageSync("file:///" + savedMediaFolder.getAbsolutePath() + "/" + item.getString("folder") + "/" + item.getString("folder") + ".png");
                            elem.setImageBitmap(bmImg);
                            elem.setOnClickListener(new FolderOptionClickListener(this, item));
                            // Index 0 puts the new pack in front of all existing sticker buttons.
                            stickersBtnsLayout.addView(elem, 0);
                            // Layout params exist only after addView, so sizing has to follow it.
                            // With screenWidth 1080 each side is 1080 / 7 = 154 px.
                            elem.getLayoutParams().height = screenWidth / 7;
                            elem.getLayoutParams().width = screenWidth / 7;

                            break;
                        }
                    }
                } catch (JSONException e) {
                    // A malformed array or entry is logged and the rest of the search is skipped.
                    e.printStackTrace();
                }
            }
        // 137: background pack picked in the store
        } else if (requestCode == 137 && resultCode == RESULT_OK && data != null) {
            // Same lookup as the sticker branch, using the background list and a .jpg thumbnail.
            String resultId = data.getStringExtra("result");
            String storeInJson = PreferenceManager.getDefaultSharedPreferences(this).getString("backgrounds_store_in", "[]");
            Log.i(this.collageTag, "store_in_json: " + storeInJson);

            try {
                JSONArray stored = new JSONArray(storeInJson);

                for (int i = 0; i < stored.length(); ++i) {
                    final JSONObject item = stored.getJSONObject(i);
                    if (item.get("id").equals(resultId)) {
                        ImageView img = new ImageView(this);
                        img.setPadding(10, 10, 10, 10);
                        File savedMediaFolder = new File(this.appContext.getFilesDir().getAbsolutePath());
                        Log.i(this.collageTag, "store file: " + savedMediaFolder.getAbsolutePath());
                        Bitmap bmImg = ImageLoader.getInstance()
                                .loadImageSync("file:///" + savedMediaFolder.getAbsolutePath() + "/" + item.getString("folder") + "/" + item
                                        .getString("folder") + ".jpg");
                        img.setImageBitmap(bmImg);
                        img.setOnClickListener(new FolderShowClickListener(this, item));
                        // Index 2 places the pack after the strip's first two children;
                        // ViewGroup.addView throws if the strip has fewer than two.
                        backgroundsPackLayout.addView(img, 2);
                        // With screenWidth 1080 each side is 1080 / 5 = 216 px.
                        img.getLayoutParams().height = screenWidth / 5;
                        img.getLayoutParams().width = screenWidth / 5;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Order matters: the content view comes first so findViewById finds views, the static fields
     * are bound before any listener or helper can use them, and screenWidth and density are read
     * before the thumbnail and emoji sizes are derived from them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_collage);
        MyApplication application = (MyApplication) this.getApplication();
        // Requests the app tracker from the application; the result is not kept.
        application.getTracker(TrackerType.APP_TRACKER);
        android.support.v7.app.ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        statusBarPx = getStatusBarHeight();
        // 50 dp converted to pixels; at density 3.0 that is 150 px.
        actionBarPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        // CropUtils gets the same collage_layout view that collageLayout holds a few lines later.
        CropUtils.container = (ViewGroup) findViewById(R.id.collage_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        backVView = (ImageView) findViewById(R.id.back_v);
        backgroundsNav = (ViewGroup) findViewById(R.id.backgrounds_nav);
        patternsNav = (ViewGroup) findViewById(R.id.patterns_nav);
        fontsNav = (ViewGroup) findViewById(R.id.fonts_nav);
        textNav = (ViewGroup) findViewById(R.id.text_nav);
        slidersLayout = (ViewGroup) findViewById(R.id.sliders_layout);
        transLayout = (ViewGroup) findViewById(R.id.trans_layout);
        collageLayout = (ViewGroup) findViewById(R.id.collage_layout);

        stickersBtnsLayout = (ViewGroup) findViewById(R.id.stickers_btns_layout);
        backgroundsPackLayout = (ViewGroup) findViewById(R.id.backgrounds_pack_layout);
        backgroundsPackScroll = (ViewGroup) findViewById(R.id.backgrounds_pack_scroll);
        backgroundsInLayout = (ViewGroup) findViewById(R.id.backgrounds_in_layout);
        backgroundsInScroll = (ViewGroup) findViewById(R.id.backgrounds_in_scroll);
        backgroundsInNav = (ViewGroup) findViewById(R.id.backgrounds_in_nav);
        backgroundsPackNav = (ViewGroup) findViewById(R.id.backgrounds_pack_nav);

        patternsLayout = (LinearLayout) findViewById(R.id.patterns_layout);
        paddingSlider = (SeekBar) findViewById(R.id.padding_slider);
        stickersNav = (ViewGroup) findViewById(R.id.stickers_nav);

        smileyEmojisGrid = (GridView) findViewById(R.id.smiley_emojis_grid);
        natureEmojisGrid = (GridView) findViewById(R.id.nature_emojis_grid);
        symbolsEmojisGrid = (GridView) findViewById(R.id.symbols_emojis_grid);
        placesEmojisGrid = (GridView) findViewById(R.id.places_emojis_grid);
        objectsEmojisGrid = (GridView) findViewById(R.id.objects_emojis_grid);

        stickersGrid = (GridView) findViewById(R.id.stickers_grid);

        bgBtn = (ImageView) findViewById(R.id.bg_btn);
        backgroundBtn = (ImageView) findViewById(R.id.background_btn);
        textBtn = (ImageView) findViewById(R.id.text_btn);
        textColorBtn = (ImageView) findViewById(R.id.text_color_btn);
        textFillBtn = (ImageView) findViewById(R.id.text_fill_btn);
        textTypeBtn = (ImageView) findViewById(R.id.text_type_btn);
        textMinusBtn = (ImageView) findViewById(R.id.text_minus_btn);
        textPlusBtn = (ImageView) findViewById(R.id.text_plus_btn);
        textRemoveBtn = (ImageView) findViewById(R.id.text_remove_btn);
        textFontBtn = (ImageView) findViewById(R.id.text_font_btn);
        paddingBtn = (ImageView) findViewById(R.id.padding_btn);
        changeColBtn = (ImageView) findViewById(R.id.change_col_btn);
        transferBtn = (ImageView) findViewById(R.id.transfer_btn);
        flipVBtn = (ImageView) findViewById(R.id.flip_v_btn);
        flipHBtn = (ImageView) findViewById(R.id.flip_h_btn);
        rescaleBtn = (ImageView) findViewById(R.id.rescale_btn);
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
        smileyEmojiBtn = (ImageView) findViewById(R.id.smiley_emoji_btn);
        symbolsEmojiBtn = (ImageView) findViewById(R.id.symbols_emoji_btn);
        placesEmojiBtn = (ImageView) findViewById(R.id.places_emoji_btn);
        objectsEmojiBtn = (ImageView) findViewById(R.id.objects_emoji_btn);
        natureEmojiBtn = (ImageView) findViewById(R.id.nature_emoji_btn);
        specialEmojiBtn = (ImageView) findViewById(R.id.special_emoji_btn);
        Display display = this.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        this.screenWidth = point.x;
        this.screenHeight = point.y;
        // Truncated to an int here as well, and used below as a margin multiplier.
        this.density = (int) this.getApplicationContext().getResources().getDisplayMetrics().density;
        this.appContext = this.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored index picks an entry in photoTypeValues, defaulting to 0; an index past the
        // array's end throws.
        this.photoType = this.getResources().getStringArray(R.array.photoTypeValues)[prefs.getInt("photo_type", 0)];
        String[] qualityValues = this.getResources().getStringArray(R.array.photoQualityValues);
        // Quality and size default to index 3, and the chosen string is parsed as an int, so each
        // entry must be numeric.
        this.photoQuality = Integer.parseInt(qualityValues[prefs.getInt("photo_quality", 3)]);
        this.saveOnShare = prefs.getBoolean("save_on_share", false);
        this.suggestedColor = prefs.getBoolean("suggested_color", false);
        String[] sizeValues = this.getResources().getStringArray(R.array.photoSizeValues);
        this.photoSize = Integer.parseInt(sizeValues[prefs.getInt("photo_size", 3)]);
        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        // The banner is placed inside adLayout, whose height dispatchTouchEvent subtracts.
        bannerAd = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID",
                com.facebook.ads.AdSize.BANNER_320_50);
        // Add the ad view to the activity layout
        adLayout.addView(bannerAd);
        bannerAd.loadAd();
        // Square cells a fifth of screen width: 216 × 216 px at width 1080.
        emojiLayoutParams = new LinearLayout.LayoutParams(screenWidth / 5, screenWidth / 5);
        fontsLayout = (LinearLayout) findViewById(R.id.fonts_layout);
        backgroundsColorBtn.setOnClickListener(new CollageColorClickListener(this));
        backgroundsRemoveBtn.setOnClickListener(new ActionClickListener(this));
        backgroundsBackBtn.setOnClickListener(new ShowTextToolsClickListener(this));
        backgroundsStoreBtn.setOnClickListener(new OpenBackgroundStoreListener(this));
        backgroundsDotsBtn.setOnClickListener(new DotsClickListener(this));
        backgroundsLinesBtn.setOnClickListener(new LinesClickListener(this));
        backgroundsPatternsBtn.setOnClickListener(new CollagePatternsClickListener(this));
        backgroundsObjectsBtn.setOnClickListener(new CollageObjectsClickListener(this));
        backgroundsLoveBtn.setOnClickListener(new CollageLoveClickListener(this));
        stickersStoreBtn.setOnClickListener(new CollageOpenStickerStoreListener(this));
        stickersBtn.setOnClickListener(new StickersBtnClickListener(this));
        smileyEmojiBtn.setOnClickListener(new CollageEmojiSmileyListener(this));
        natureEmojiBtn.setOnClickListener(new EmojiNatureClickListener(this));
        specialEmojiBtn.setOnClickListener(new SpecialEmojiClickListener(this));
        symbolsEmojiBtn.setOnClickListener(new EmojiSymbolsClickListener(this));
        placesEmojiBtn.setOnClickListener(new EmojiPlacesClickListener(this));
        objectsEmojiBtn.setOnClickListener(new EmojiObjectsClickListener(this));

        // Rebuilds a button for every stored sticker pack. Each is inserted at index 0, so the
        // strip shows them in reverse stored order: [A, B] becomes B, A.
        String stickersStoreIn = prefs.getString("stickers_store_in", "[]");

        try {
            JSONArray stickersStoreInArr = new JSONArray(stickersStoreIn);

            for (int i = 0; i < stickersStoreInArr.length(); ++i) {
                final JSONObject elem = stickersStoreInArr.getJSONObject(i);
                ImageView img = new ImageView(this);
                img.setPadding(10, 10, 10, 10);
                File savedMediaFolder = new File(this.appContext.getFilesDir().getAbsolutePath());
                Log.i(this.collageTag, "store file: " + savedMediaFolder.getAbsolutePath());
                Bitmap bmImg = ImageLoader.getInstance().loadImageSync("file:///" + savedMediaFolder.getAbsolutePath() + "/" + elem.getString("folder") + "/" + elem.getString("folder") + ".png");
                img.setImageBitmap(bmImg);
                img.setOnClickListener(new CollageFolderClickListener(this, elem));
                this.stickersBtnsLayout.addView(img, 0);
                img.getLayoutParams().height = screenWidth / 7;
                img.getLayoutParams().width = screenWidth / 7;
            }
         } catch (JSONException e) {
            e.printStackTrace();
        }

        // The strip's height matches one thumbnail, screenWidth / 7.
        this.stickersBtnsLayout.getLayoutParams().height = screenWidth / 7;

        // Background packs are each inserted at index 2, which also reverses their stored order
        // behind the first two children.
        String backgroundsStoreIn = prefs.getString("backgrounds_store_in", "[]");

        try {
            JSONArray backgroundsStoreInArr = new JSONArray(backgroundsStoreIn);

            for (int i = 0; i < backgroundsStoreInArr.length(); ++i) {
                final JSONObject elem = backgroundsStoreInArr.getJSONObject(i);
                ImageView img = new ImageView(this);
                img.setPadding(10, 10, 10, 10);
                File savedMediaFolder = new File(this.appContext.getFilesDir().getAbsolutePath());
                Log.i(this.collageTag, "store file: " + savedMediaFolder.getAbsolutePath());
                Bitmap bmImg = ImageLoader.getInstance()
                        .loadImageSync("file:///" + savedMediaFolder.getAbsolutePath() + "/" + elem.getString("folder") + "/" + elem
                                .getString("folder") + ".jpg");
                img.setImageBitmap(bmImg);
                img.setOnClickListener(new FolderOpenClickListener(this, elem));
                backgroundsPackLayout.addView(img, 2);
                img.getLayoutParams().height = screenWidth / 5;
                img.getLayoutParams().width = screenWidth / 5;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        rescaleBtn.setOnClickListener(new ResetClickListener(this));
        transferBtn.setOnClickListener(new ShowViewClickListener(this));
        flipHBtn.setOnClickListener(new CollageFlipHClickListener(this));
        flipVBtn.setOnClickListener(new CollageFlipVClickListener(this));
        bgBtn.setOnClickListener(new CollageApplyClickListener(this));
        // Attributes are copied from the window before only the width is changed, so the others
        // stay as they were.
        typeTextDialog = new Dialog(this);
        typeTextDialog.setContentView(R.layout.type_text_dialog);
        typeTextDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(typeTextDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        typeTextDialog.getWindow().setAttributes(lp);
        ((SeekBar) this.findViewById(R.id.padding_slider)).setOnSeekBarChangeListener(new PaddingSeekBarListener(this));
        paddingBtn.setOnClickListener(new ResetLayoutClickListener(this));
        textBtn.setOnClickListener(new AddTextClickListener(this));
        textFontBtn.setOnClickListener(new EditModeClickListener(this));
        textColorBtn.setOnClickListener(new CollageTextColorClickListener(this));
        textFillBtn.setOnClickListener(new CollageTextFillClickListener(this));
        textTypeBtn.setOnClickListener(new EditTextClickListener(this));
        textPlusBtn.setOnClickListener(new IncreaseTextSizeClickListener(this));
        textMinusBtn.setOnClickListener(new DecreaseTextSizeClickListener(this));
        textRemoveBtn.setOnClickListener(new HideTextClickListener(this));
        backgroundBtn.setOnClickListener(new PressedColorClickListener(this));
        // Replaces the list from the field initializer with a fresh empty one before images are
        // loaded.
        this.stickerList = new ArrayList();
        // Square cells a fifth of screen width with a margin of 5 × density on each side, e.g. 15
        // px at density 3.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(this.screenWidth / 5, this.screenWidth / 5);
        itemParams.setMargins(5 * this.density, 5 * this.density, 5 * this.density, 5 * this.density);
        (new LoadImagesTask(this, itemParams)).execute(new Void[0]);
        changeColBtn.setOnClickListener(new ShowCollageToolClickListener(this));
    }


    /**
     * Adds the save and share items from menu_collage.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_collage, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The two ad views are released and any progress dialog is dismissed before the activity is
     * torn down.
     */
    public void onDestroy() {
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }

        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }

        this.hideProgress();
        super.onDestroy();
    }

    /**
     * Handles only the first back event of a press (repeat count 0). If any of the eight panels is
     * visible, all are closed, nav padding and highlights are restored, and false is returned.
     * Otherwise an exit confirmation is shown and true is returned. Other keys go to the
     * superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (slidersLayout.getVisibility() == View.VISIBLE || backgroundsNav.getVisibility() == View.VISIBLE ||
                    textNav.getVisibility() == View.VISIBLE || fontsNav.getVisibility() == View.VISIBLE ||
                    collageLayout.getVisibility() == View.VISIBLE || transLayout.getVisibility() == View.VISIBLE ||
                    patternsNav.getVisibility() == View.VISIBLE || stickersNav.getVisibility() == View.VISIBLE) {
                hideAllNavs();
                resetButtonColors();
                this.clearStickerFocus();

                for (int i = 0; i < this.navViews.size(); ++i) {
                    this.navViews.get(i).setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
                }

                showingNav = false;
                this.resetEditorState();
                this.clearNavBackgrounds();
            } else {
                (new AlertDialog.Builder(this)).setMessage(R.string.confirm_close_body).setPositiveButton(R.string.yes, new ExitConfirmListener(this))
                        .setNegativeButton(R.string.no, null).show();
                this.resetEditorState();
                this.clearStickerFocus();
                handled = true;
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * The home button runs handleBack and ignores its result. Because the home id matches no case,
     * the switch then passes it to the superclass as well.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            this.handleBack();
        }

        switch (item.getItemId()) {
            case R.id.save_image_btn:
                this.saveImage();
                handled = true;
                break;
            case R.id.share_on_instagram_btn:
                this.shareOnInstagram();
                handled = true;
                break;
            case R.id.share_other_btn:
                this.shareOther();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Analytics start and stop are reported in onStart and onStop so they stay paired with the
     * visible lifetime.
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
     * Each call creates a new dialog. The custom layout is set after show() because showing builds
     * the dialog's own content, which would replace a layout set earlier.
     */
    public void showProgress() {
        this.progressDialog = new ProgressDialog(this, R.style.progress_dialog);
        this.progressDialog.show();
        this.progressDialog.setContentView(R.layout.progress_dialog);
    }

    /**
     * Safe to call when no dialog is showing; clearing the field makes repeat calls do nothing.
     */
    public void hideProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

    }

    /**
     * The export task receives rootLayout, the view that holds the collage and its stickers.
     */
    public void saveImage() {
        (new SaveBitmapTask(this)).execute(new RelativeLayout[]{this.rootLayout});
    }

    /**
     * Checks the same eight panels as onKeyDown. If one is open it closes them all and returns
     * false. Otherwise it shows the exit confirmation and returns true, which means only that the
     * dialog is up. Unlike onKeyDown, it does not reset nav padding, nav highlights or showingNav.
     */
    public Boolean handleBack() {
        Boolean closing;
        if (slidersLayout.getVisibility() == View.VISIBLE || backgroundsNav.getVisibility() == View.VISIBLE ||
                textNav.getVisibility() == View.VISIBLE || fontsNav.getVisibility() == View.VISIBLE ||
                collageLayout.getVisibility() == View.VISIBLE || transLayout
                .getVisibility() == View.VISIBLE || patternsNav.getVisibility() == View.VISIBLE ||
                stickersNav.getVisibility() == View.VISIBLE) {
            hideAllNavs();
            resetButtonColors();
            this.resetEditorState();
            this.clearStickerFocus();
            closing = false;
        } else {
            (new AlertDialog.Builder(this)).setMessage(R.string.confirm_close_body)
                    .setPositiveButton(R.string.yes, new ExitDialogListener(this)).setNegativeButton(R.string.no, null)
                    .show();
            this.resetEditorState();
            this.clearStickerFocus();
            closing = true;
        }

        return closing;
    }

    /**
     * Passes rootLayout to ShareSquareTask.
     */
    public void shareOnInstagram() {
        (new ShareSquareTask(this)).execute(new RelativeLayout[]{this.rootLayout});
    }

    /**
     * Passes rootLayout to ShareImageTask for sharing through other apps.
     */
    public void shareOther() {
        (new ShareImageTask(this)).execute(new RelativeLayout[]{this.rootLayout});
    }


}

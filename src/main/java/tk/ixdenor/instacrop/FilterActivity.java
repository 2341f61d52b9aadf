/*
 * Sets up a photo-effects screen. It shows the image in a square area as wide as the screen, with
 * a banner ad under the top bar, and preloads an interstitial ad. It starts FilterImageLoadTask,
 * then builds a scrolling row of effect thumbnails from a bundled asset image, and wires five
 * sliders to their listeners. The load task, the ad listener, each thumbnail's click listener and
 * each slider listener are handed this activity. Analytics reporting is started in onStart and
 * stopped in onStop.
 */
package tk.ixdenor.instacrop;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.IOException;
import java.io.InputStream;

public class FilterActivity extends android.support.v7.app.AppCompatActivity
{


    /**
     * None of the bitmap fields is assigned anywhere in this class, so all of them start null.
     */
    Bitmap sourceBitmap = null;
    Bitmap filteredBitmap = null;
    Bitmap previewBitmap = null;
    Bitmap loadedBitmap, originalBitmap, effectBitmap;
    /**
     * Set to screenWidth in onCreate, for example 1080 on a screen 1080 pixels wide.
     */
    int targetSize;
    Context appContext;
    ImageView imageView;
    HorizontalScrollView effectsScroll;

    public RelativeLayout rootLayout;
    Uri imageUri;
    Bitmap bitmap;
    int screenWidth;
    private int screenHeight;

    AdRequest adRequest;
    /**
     * Counts calls since the last reset, staying within 0 to 20.
     */
    private int clickCount = 0;
    /**
     * Every 21st call tries to show the interstitial. The first 20 calls raise clickCount to 20,
     * and the next one resets it to 0. If interstitialAd.isLoaded() is false, a fresh ad is requested so
     * a later round has one ready.
     */
    public void incrementClickAndShowAd() {
        // For example, when the count is 20, this call resets it to 0 and tries the interstitial,
        // so the logged value is 0.
        if (clickCount >= 20) {
            clickCount = 0;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        } else clickCount++;
        Log.i("clicks_count", String.valueOf(clickCount));
    }

    /**
     * Created and first loaded in onCreate, so incrementClickAndShowAd relies on onCreate having
     * run.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // The tracker is fetched but the returned value is not kept.
        MyApplication application = (MyApplication) getApplication();
        application.getTracker(TrackerType.APP_TRACKER);

        imageView = (ImageView) findViewById(R.id.imgView);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        final LinearLayout topLayout = (LinearLayout) findViewById(R.id.upper_nav);
        ImageView backBtn = (ImageView) findViewById(R.id.back_btn);
        appContext = getApplicationContext();
        // The colour is ARGB with alpha ff. SRC_IN paints that colour over the back icon's opaque
        // pixels and keeps the icon's shape.
        int backColor = Color.parseColor("#fffaf3cf");
        backBtn.setColorFilter(backColor, PorterDuff.Mode.SRC_IN);
        final LinearLayout effectsLayout = (LinearLayout) findViewById(R.id.effects_layout);
        effectsScroll = (HorizontalScrollView) findViewById(R.id.effects_nav);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = CropUtils.getDisplaySize(display);
        // screenWidth sizes both the square image area and targetSize.
        screenWidth = size.x;
        screenHeight = size.y;
        targetSize = screenWidth;

        final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        RelativeLayout.LayoutParams ad_layout_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Puts the ad container directly under the top navigation bar.
        ad_layout_params.addRule(RelativeLayout.BELOW, topLayout.getId());
        adLayout.setLayoutParams(ad_layout_params);

        AdView adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        adLayout.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        AdRequest adRequestx = new AdRequest.Builder().build();
        // If the banner load throws, the exception is only printed and the rest of the screen is
        // still built.
        try{
            adView.loadAd(adRequestx);}
        catch (Exception e) {
            e.printStackTrace();
        }

        // The interstitial is requested at start-up so it can be ready when
        // incrementClickAndShowAd reaches its threshold.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Begin loading your interstitial.
        adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new FilterAdListener(FilterActivity.this));



        // Width and height are both screenWidth, so the image area is square, for example 1080 by
        // 1080, placed below the ad container.
        RelativeLayout.LayoutParams root_layout_params = new RelativeLayout.LayoutParams(
                screenWidth, screenWidth
        );
        root_layout_params.addRule(RelativeLayout.BELOW, adLayout.getId());
        rootLayout.setLayoutParams(root_layout_params);

        // The task is started before the thumbnails are built, and onCreate does not wait for it
        // to finish.
        new FilterImageLoadTask(FilterActivity.this).execute();

        // There are 17 codes, and the trailing comma adds no element. Each code has three parts
        // separated by underscores and is passed whole to CropUtils.applyEffect. A code's index
        // becomes its button's tag, its id and the index given to its click listener.
        String[] effectCodes = new String[] {"g_1_#FFFFFF","g_1_#FFD8DD","c_40_#FDFFD8","b_60_#D8DAFF","s_0_#DAFFD8","g_1.2_#DAFFD8"
                ,"c_30_#FFD8DD","b_30_#FDFFD8","s_0_#D8DAFF","g_1.2_#D8DAFF"
                ,"c_60_#DAFFD8","b_40_#FFD8DD","s_0_#FDFFD8","g_1.2_#FDFFD8"
                ,"c_60_#D8DAFF","b_40_#DAFFD8","s_0_#FFD8DD",};

        ImageButton effectsButtons[] = new ImageButton[effectCodes.length];

        AssetManager assetManager = getAssets();
        InputStream image = null;
        // If the asset cannot be opened, image stays null and the thumbnail base falls back to a
        // 100 by 100 scaled copy of sourceBitmap.
        try {
            image = assetManager.open("effectsback.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        final Bitmap backImage = (image == null) ?
                Bitmap.createScaledBitmap(sourceBitmap, 100, 100, true) :
                    BitmapFactory.decodeStream(image);
        // The stream is closed only after decodeStream has read it.
        try {
            if (image != null) image.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each button gets a transparent background (colour 0) and a thumbnail made by applying
        // its own code to the shared base image.
        for (int i =0;i<effectCodes.length;i++) {
            effectsButtons[i] = new ImageButton(this);
            effectsButtons[i].setOnClickListener(new FilterEffectClickListener(FilterActivity.this,effectCodes,i));
            effectsButtons[i].setBackgroundColor(0);
            effectsButtons[i].setTag(i);
            effectsButtons[i].setId(i);
            // If applyEffect throws a NullPointerException, the button is still added to the row
            // but has no image.
            try {
               Bitmap tempBitmap2= CropUtils.applyEffect(backImage, effectCodes[i]);
                effectsButtons[i].setImageBitmap(tempBitmap2);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            effectsLayout.addView(effectsButtons[i]);
        }
        SeekBar brightness = (SeekBar) findViewById(R.id.brightness_slider);
        // Each of the five sliders gets its own listener object, and each listener is given this
        // activity.
        brightness.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        SeekBar saturation = (SeekBar) findViewById(R.id.saturation_slider);
        saturation.setOnSeekBarChangeListener(new SaturationSeekListener(this));
        SeekBar gamma = (SeekBar) findViewById(R.id.gamma_slider);
        gamma.setOnSeekBarChangeListener(new ContrastSeekListener(FilterActivity.this));
        SeekBar contrast = (SeekBar) findViewById(R.id.contrast_slider);
        contrast.setOnSeekBarChangeListener(new TintSeekListener(FilterActivity.this));
        SeekBar sharp = (SeekBar) findViewById(R.id.sharp_slider);
        sharp.setOnSeekBarChangeListener(new EffectSeekListener(FilterActivity.this));
    }


    // Tiles keep no highlight, so a new effect has nothing to clear.
    void resetSelection() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The done item is consumed without any further action here, and every other item goes to
        // the default handling.
        switch (item.getItemId()) {
            case R.id.filter_done_btn:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        // This start report pairs with reportActivityStop in onStop.
        super.onStart();
        // Report the activity start to Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop the analytics tracking
        GoogleAnalytics.getInstance(this).reportActivityStop(this);;
    }
}

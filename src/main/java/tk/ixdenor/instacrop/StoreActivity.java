/*
 * Screen for one store category, chosen by the store_type extra. onCreate sets up the action bar,
 * banner ad and grid and reads that category's cached JSON array from the default shared
 * preferences. It then hands off to StoreListLoader with this activity. The home button returns
 * RESULT_CANCELED to the caller. The activity is its own interstitial listener and shows an
 * interstitial as soon as a loadInterstitialAd request loads.
 */
package tk.ixdenor.instacrop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class StoreActivity extends android.support.v7.app.AppCompatActivity implements com.facebook.ads.InterstitialAdListener {
    /**
     * Per-item lists. Each starts empty, and this class never writes to them.
     */
    ArrayList zipFiles = new ArrayList();
    ArrayList itemIds = new ArrayList();
    ArrayList folders = new ArrayList();
    ArrayList titles = new ArrayList();
    ArrayList types = new ArrayList();
    ArrayList prices = new ArrayList();
    Context appContext;
    RelativeLayout adLayout;
    private com.facebook.ads.AdView bannerAd;
    com.afollestad.materialdialogs.MaterialDialog materialDialog;
    private com.facebook.ads.InterstitialAd interstitialAd;

    String listUrl;

    String storeType;
    /**
     * Parsed store JSON for the current category. It stays null if the cached text fails to parse.
     */
    JSONArray storeInJson;
    /**
     * Starts as an empty array, while storeInJson and storeJsonCopy start as null.
     */
    JSONArray jsonBuffer = new JSONArray();
    JSONArray storeJsonCopy;

    GridView storeGrid;

    private ProgressDialog progressDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent backIntent = new Intent();
                // The caller's onActivityResult sees RESULT_CANCELED and an intent with no extras.
                setResult(RESULT_CANCELED, backIntent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    final void loadInterstitialAd() {
        // Each call creates a new ad object. This activity is its listener, so onAdLoaded shows it
        // as soon as it arrives.
        this.interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        this.interstitialAd.setAdListener(this);
        this.interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Only the interstitial reports here, because the banner has no listener set.
        this.interstitialAd.show();
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

    }

    public void showProgress() {
        progressDialog = new ProgressDialog(StoreActivity.this, R.style.progress_dialog);
        progressDialog.show();
        // The content view is set after show(), once the dialog window exists, so the custom
        // layout replaces the default progress view.
        progressDialog.setContentView(R.layout.progress_dialog);
    }

    public void hideProgress() {
        // Clearing the field makes a second call do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store);

        ((MyApplication) getApplication()).getTracker(TrackerType.APP_TRACKER);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // The up arrow's click arrives as android.R.id.home in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        appContext = getApplicationContext();

        storeGrid = (GridView) findViewById(R.id.store_grid);
        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);

        // The 320x50 banner is added to adLayout before loading, so it displays there once filled.
        bannerAd = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_320_50);
        adLayout.addView(bannerAd);
        bannerAd.loadAd();

        // Needs the store_type extra. Without the extras bundle this throws, and onCreate stops.
        storeType = getIntent().getExtras().getString("store_type");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String storeInJsonText = "";

        // Each known type reads its own preference key and defaults to the JSON text "[]" when
        // nothing is cached.
        if (storeType.equals("stickers")) {
            storeInJsonText = sharedPreferences.getString("stickers_store_in", "[]");
        } else if (storeType.equals("backgrounds")) {
            storeInJsonText = sharedPreferences.getString("backgrounds_store_in", "[]");
        } else if (storeType.equals("pips")) {
            storeInJsonText = sharedPreferences.getString("pips_store_in", "[]");
        } else if (storeType.equals("frames")) {
            storeInJsonText = sharedPreferences.getString("frames_store_in", "[]");
        } else if (storeType.equals("borders")) {
            storeInJsonText = sharedPreferences.getString("borders_store_in", "[]");
        }

        Log.i("store_activity", "store_in_json: " + storeInJsonText);

        try {
            // A parse failure is only logged and leaves storeInJson as it was.
            storeInJson = new JSONArray(storeInJsonText);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Started as the last step of onCreate, after storeInJson is set.
        new StoreListLoader(this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_store, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            // Releases the banner ad before the activity is torn down.
            bannerAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}

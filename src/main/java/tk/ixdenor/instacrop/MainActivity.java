/*
 * Runs the start screen: onCreate binds tool buttons to listener classes, hides promotions for
 * packages already installed, starts a banner ad and LoadAdsTask for the slider, shows an alert
 * until alert_seen is set and, when no server ID is stored, starts device registration for push
 * messages. Tools get an image through pickImage (gallery) or captureImage (camera writing into a
 * file from createImageFile). Each passes its request code to startActivityForResult, and
 * onActivityResult maps that code to the editor activity that receives the image URI.
 * currentImagePath links createImageFile to the camera branches and survives recreation via
 * onSaveInstanceState.
 */
package tk.ixdenor.instacrop;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends android.support.v7.app.AppCompatActivity implements BaseSliderView.OnSliderClickListener {
	
	private static int requestCodeBase = 2;
	// GCM sender ID (project number)
	String gcmSenderId = "YOUR_GCM_SENDER_ID";

	Context appContext;

	/**
	 * Used by doGcmRegister to POST the registration parameters to registerUrl.
	 */
	HttpRequestClient http = new HttpRequestClient();
    private String registerUrl = "https://www.vendor.example/api/gcm/register";
    String adsUrl = "https://www.vendor.example/api/applications/getAppAds?app_id=tk.ixdenor.instacrop";

    /**
     * Filled with the URL-encoded Build.MODEL only on the registration path in onCreate; it stays
     * empty when the device is already registered.
     */
    String deviceModel = "";
	/**
	 * Result of getStoredRegId: empty when nothing is stored or the ID was saved under another
	 * version code.
	 */
	String regId = "";
	/**
	 * Set in onCreate before registerGcm; doGcmRegister saves it as gcm_email once the server
	 * accepts the device.
	 */
	String userEmail = "";
	String packageId = "tk.ixdenor.instacrop";

	/**
	 * Absolute path such as .../Pictures/SquareNoCrop/JPEG_<timestamp>_<random>.jpg, or null
	 * before any capture.
	 */
	String currentImagePath;

	
	private AdView adView;
	private ProgressDialog progressDialog;
	
	/**
	 * Four of these (pipPhotoBtn, greetingBtn, squareEmojiBtn, photoShapesBtn) are hidden in
	 * onCreate when the matching package is installed.
	 */
	TextView galleryBtn, pipBtn, framesBtn, cameraBtn, scrapBtn, noAdsBtn, greetingBtn, squareEmojiBtn
	, pipPhotoBtn, photoShapesBtn, collageBtn;
	
	RelativeLayout adLayout;
	
	com.google.android.gms.gcm.GoogleCloudMessaging gcmClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The camera's photo path outlives an instance the system recreates for its result
		if (savedInstanceState != null) currentImagePath = savedInstanceState.getString("currentImagePath");
		appContext = getApplicationContext();

		((MyApplication)getApplication()).getTracker(TrackerType.APP_TRACKER);
		
		getSupportActionBar().setDisplayShowTitleEnabled(false);
        
		squareEmojiBtn = (TextView) findViewById(R.id.squareemoji_btn);
		greetingBtn = (TextView) findViewById(R.id.greeting_btn);
		photoShapesBtn = (TextView) findViewById(R.id.photoshapes_btn);
		pipPhotoBtn = (TextView) findViewById(R.id.pipphoto_btn);
		collageBtn = (TextView) findViewById(R.id.collage_btn);
		galleryBtn = (TextView) findViewById(R.id.gallery_btn);
		cameraBtn = (TextView) findViewById(R.id.camera_btn);
		noAdsBtn = (TextView) findViewById(R.id.no_ads_btn);
		
		pipBtn = (TextView) findViewById(R.id.pip_btn);
		
		framesBtn = (TextView) findViewById(R.id.frames_btn);
		scrapBtn = (TextView) findViewById(R.id.scrap_btn);
		
		
		// Default SharedPreferences; the same editor is later handed to AlertSeenCallback.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    SharedPreferences.Editor prefsEditor = prefs.edit();
		
		
		// On a launch where flushed is not yet true, every stored default preference is wiped
		// once; the flag written afterwards makes later launches skip this.
		if (!prefs.getBoolean("flushed", false)) {
			prefsEditor.clear();
			prefsEditor.commit();
			prefsEditor.putBoolean("flushed", true);
			prefsEditor.commit();
		}

		
		// gcm_id holds the server-assigned ID that doGcmRegister saves; the default 0 means no
		// registration has succeeded yet, so registration is attempted on each launch until one
		// does.
		int registeredBefore = PrefsHelper.getInt(getApplicationContext(), "gcm_id", 0);

		if (registeredBefore != 0) {
			// Already registered.
            Log.i("main_activity","Registered before with user ID: " + registeredBefore);
		} else {
			// Not registered.
			if (checkPlayServices()) {
				Log.i("main_activity", "No Register");
				// Reached only when checkPlayServices returns true; on false it has already shown
				// a recovery dialog or finished the activity.
				gcmClient = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this);
				regId = this.getStoredRegId(appContext);
				
				try{
				// URL-encoding turns spaces into '+', so a model "A B" becomes "A+B"; if encoding
				// throws, deviceModel stays empty.
				deviceModel = URLEncoder.encode(android.os.Build.MODEL,"utf-8");
				}catch(UnsupportedEncodingException e){
					e.printStackTrace();
				}
				userEmail = CropUtils.getGoogleEmail(this);
				// userEmail and appContext, which doGcmRegister reads, are set before the
				// background task starts.
				registerGcm();
			} else {
			    Log.i("main_activity", "No valid Google Play Services APK found.");
			}
		}
		
		
		// A promotion button is hidden when its target package is already installed; its listener
		// is still attached below, but a GONE view cannot be tapped.
		if (CropUtils.isPackageInstalled("net.luxuryapps.pipphoto", getApplicationContext())){
			pipPhotoBtn.setVisibility(View.GONE);
		}
		
		if (CropUtils.isPackageInstalled("net.luxurydev.squaregreetincards", getApplicationContext())){
			greetingBtn.setVisibility(View.GONE);
		}
		
		if (CropUtils.isPackageInstalled("net.luxurydev.squareemoji", getApplicationContext())){
			squareEmojiBtn.setVisibility(View.GONE);
		}
		
		if (CropUtils.isPackageInstalled("net.luxuryapps.photoshapes", getApplicationContext())){
			photoShapesBtn.setVisibility(View.GONE);
		}
		
		
		
		pipPhotoBtn.setOnClickListener(new PipPhotoClickListener(this));
		greetingBtn.setOnClickListener(new SquareGreetingCardsClickListener(this));
		photoShapesBtn.setOnClickListener(new PhotoShapesClickListener(this));
		squareEmojiBtn.setOnClickListener(new SquareEmojiClickListener(this));
		collageBtn.setOnClickListener(new CollageClickListener(this));
		pipBtn.setOnClickListener(new PipToolClickListener(this));
		framesBtn.setOnClickListener(new FramesToolClickListener(this));
		scrapBtn.setOnClickListener(new ScrapbookClickListener(this));
		galleryBtn.setOnClickListener(new GalleryToolClickListener(this));
		
		
		
		// params pin the ad container to the parent's top and are applied to adLayout itself; the
		// AdView inside gets its own wrap-content adsParams.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		adLayout = (RelativeLayout) findViewById(R.id.ad_layout);

		// The banner is built in code with a smart size that fits the screen width and is released
		// in onDestroy.
		adView = new AdView(this);
	    adView.setAdUnitId("YOUR_AD_UNIT_ID");
	    adView.setAdSize(AdSize.SMART_BANNER);
	    
	    RelativeLayout.LayoutParams adsParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
	   
	    adLayout.addView(adView, adsParams);
	    adLayout.setLayoutParams(params);
	    
	   
	    
	    AdRequest adRequest = new AdRequest.Builder().build();
	    
	    
	    // A failure to load the banner is only printed, so the rest of onCreate still runs.
	    try{
	    	adView.loadAd(adRequest);
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
		
	     
	 	boolean  alertSeen = prefs.getBoolean("alert_seen", false);
	     
	 	
	 	// The alert appears on each launch while alert_seen is false; AlertSeenCallback gets the
	 	// shared editor along with this activity.
	 	if (!alertSeen){
	     new MaterialDialog.Builder(this)
		    .title(R.string.emoji_alert_title)
		    .content(R.string.emoji_alert_content)
		    .positiveText(R.string.got_it)
		    .neutralText(R.string.emoji_alert_play)
		    .callback(new AlertSeenCallback(this, prefsEditor))
		    .show();
	 	}
	 	
	 	
	 	// The two numbers are the install-day and launch-count criteria that RateThisApp checks
	 	// when showRateDialogIfNeeded runs in onStart.
	 	com.kobakei.ratethisapp.RateThisApp.Config config = new com.kobakei.ratethisapp.RateThisApp.Config(2, 3);
        config.setTitle(R.string.rate_app_title);
        config.setMessage(R.string.rate_app_message);
        com.kobakei.ratethisapp.RateThisApp.init(config);
        
        //Init Ad Slider
        sliderLayout = (SliderLayout)findViewById(R.id.slider);
        

        

     	// Started last, after sliderLayout has been looked up.
     	new LoadAdsTask(this).execute();
    
		
	}

	SliderLayout sliderLayout;
	
	
	JSONArray adsArray;
	
	
	
	@Override  
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    
	    
	    // Request codes come from pickImage and captureImage; each branch below also requires
	    // RESULT_OK, and a code that matches no branch only produces this log line.
	    Log.i("main_activity", "request_code:" + requestCode);
	    
	    
	    
	    
	    // Gallery results (ACTION_PICK) use codes 411 to 413. 412 opens
	    // DashActivity, 411 opens PipActivity and 413 opens FrameActivity. Cancelled or empty
	    // results are ignored.
	    if(requestCode==412 && resultCode ==RESULT_OK){
	        
	    	// Without data there is no URI to forward, so nothing happens; any exception while
	    	// starting the editor shows cant_get_image.
	    	if(data != null){
	    	try{
	    		
	    		
	        // The picked image's URI is forwarded unchanged as the image_uri extra.
	        Uri imageData = data.getData();
	        

	        

	        
	        Intent intent = new Intent(MainActivity.this,
					DashActivity.class);
	        
	        		intent.putExtra("image_uri", imageData);
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);  
	        
	    	}catch(Exception e){
	    		Toast.makeText(this, R.string.cant_get_image, Toast.LENGTH_LONG).show();
	    	}
	        
	    	}
	    } 
	    
	    
	    if(requestCode==411 && resultCode ==RESULT_OK){
	        
	    	if(data != null){
	    	try{
	    		
	    		
	        // Same flow as the 412 branch, with PipActivity as the target.
	        Uri imageData = data.getData();
	        

	        

	        
	        Intent intent = new Intent(MainActivity.this,
					PipActivity.class);
	        
	        		intent.putExtra("image_uri", imageData);
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);  
	        
	    	}catch(Exception e){
	    		Toast.makeText(this, R.string.cant_get_image, Toast.LENGTH_LONG).show();
	    	}
	        
	    	}
	    } 
	    
	    if(requestCode==413 && resultCode ==RESULT_OK){
	        
	    	if(data != null){
	    	try{
	    		
	    		
	        // Same flow again, with FrameActivity as the target.
	        Uri imageData = data.getData();
	        

	        

	        
	        Intent intent = new Intent(MainActivity.this,
					FrameActivity.class);
	        
	        		intent.putExtra("image_uri", imageData);
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);  
	        
	    	}catch(Exception e){
	    		Toast.makeText(this, R.string.cant_get_image, Toast.LENGTH_LONG).show();
	    	}
	        
	    	}
	    } 
	    
	    
	    
	    
	    // Camera results (311 to 313) carry no data. The photo is read from currentImagePath,
	    // which createImageFile sets and the saved instance state keeps. If the path is null, new
	    // File throws and camera_failed is shown. The photo is handed to the media scanner. 311
	    // opens DashActivity, 313 opens PipActivity and 312 opens FrameActivity.
	    if(requestCode==311 && resultCode ==RESULT_OK){
	        
	        try{
	        	Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		        File f = new File(currentImagePath); 
		        Uri contentUri = Uri.fromFile(f); 
		        mediaScanIntent.setData(contentUri);
		        sendBroadcast(mediaScanIntent);
		        
		        
		        Intent intent = new Intent(MainActivity.this,
						DashActivity.class);
		        		intent.putExtra("image_uri", contentUri);
						startActivity(intent);
						overridePendingTransition(android.R.anim.slide_in_left,
								android.R.anim.slide_out_right);  
	        	
	        }
	       
	        catch(Exception e){
	    		Toast.makeText(this, R.string.camera_failed, Toast.LENGTH_LONG).show();
	    	}
	        
	    	
	    } 
	    
	    if(requestCode==313 && resultCode ==RESULT_OK){
	        
	        try{
	        	Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		        // Same steps as the 311 branch, ending in PipActivity.
		        File f = new File(currentImagePath); 
		        Uri contentUri = Uri.fromFile(f); 
		        mediaScanIntent.setData(contentUri);
		        sendBroadcast(mediaScanIntent);
		        
		        
		        Intent intent = new Intent(MainActivity.this,
						PipActivity.class);
		        		intent.putExtra("image_uri", contentUri);
						startActivity(intent);
						overridePendingTransition(android.R.anim.slide_in_left,
								android.R.anim.slide_out_right);  
	        	
	        }
	       
	        catch(Exception e){
	    		Toast.makeText(this, R.string.camera_failed, Toast.LENGTH_LONG).show();
	    	}
	        
	    	
	    } 
	    
	    
	    if(requestCode==312 && resultCode ==RESULT_OK){
	        
	        try{
	        	Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		        // Same steps as the 311 branch, ending in FrameActivity.
		        File f = new File(currentImagePath); 
		        Uri contentUri = Uri.fromFile(f); 
		        mediaScanIntent.setData(contentUri);
		        sendBroadcast(mediaScanIntent);
		        
		        
		        Intent intent = new Intent(MainActivity.this,
						FrameActivity.class);
		        		intent.putExtra("image_uri", contentUri);
						startActivity(intent);
						overridePendingTransition(android.R.anim.slide_in_left,
								android.R.anim.slide_out_right);  
	        	
	        }
	       
	        catch(Exception e){
	    		Toast.makeText(this, R.string.camera_failed, Toast.LENGTH_LONG).show();
	    	}
	        
	    	
	    } 
	    
	    
	    
	    
	    
	    } 
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main_activity_actions, menu);

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the key that onCreate reads back; a null path is saved as null and restored
		// as null.
		outState.putString("currentImagePath", currentImagePath);
	}
	
	@Override
	protected void onDestroy() {
	    // adView is null only if onCreate stopped before creating it; destroying it releases the
	    // banner.
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();
	}
	
	private void registerGcm(){
    	  // RegisterDeviceTask receives this activity; the three nulls are its execute arguments.
    	  new RegisterDeviceTask(this).execute(null, null, null);	
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item returns true; rate_app and rate_app_bar both call rateApp, and any
		// other id goes to the superclass.
		switch (item.getItemId()) {
		
		case R.id.send_feedback:
			try{
			// sendFeedback's encoding exception is only printed; the menu item is still reported
			// as handled.
			sendFeedback();
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
			return true;
	
		case R.id.share_app:
			shareApp();
			return true;
		case R.id.rate_app:
			rateApp();
			
			return true;
		
		case R.id.settings:
			openSettings();
			return true;
			
		case R.id.rate_app_bar:
			rateApp();
			return true;
		
		case R.id.follow_us:
			try{
    			// The profile link is first sent to the social app's own package; when no activity
    			// handles that, the same profile opens as a plain web link with no package set.
    			Uri uri = Uri.parse("http://instagram.com/_u/exampleaccount");
    			Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
    			likeIng.setPackage("com.instagram.android");

    			try {
    			    startActivity(likeIng);
    			} catch (ActivityNotFoundException e) {
    			    startActivity(new Intent(Intent.ACTION_VIEW,
    			            Uri.parse("http://instagram.com/exampleaccount")));
    			}
    			}catch(NullPointerException e){
    				e.printStackTrace();
    			}
    			
    			return true;
			
		default:
			return super.onOptionsItemSelected(item);
		}

	};
	
	
	
	@Override
	protected void onStart() {
		super.onStart();
		
		
		// RateThisApp.onStart records this start before showRateDialogIfNeeded compares the totals
		// with the criteria set in onCreate.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		com.kobakei.ratethisapp.RateThisApp.onStart(this);
		com.kobakei.ratethisapp.RateThisApp.showRateDialogIfNeeded(this);
		
	}

	
	
	@Override
	protected void onStop() {
		// Stops the slider's automatic paging while the activity is not visible.
		sliderLayout.stopAutoCycle();
	    super.onStop();
	    
	    
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	/**
	 * source doubles as the request code: only 411, 412 and 413 lead to an editor in
	 * onActivityResult; any other code's result is ignored.
	 */
	public void pickImage(int source){
    	
    	
        Intent photoPickerIntent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.startActivityForResult(photoPickerIntent, source);
    	
    }
	
	
    
    /**
     * Builds the prefix JPEG_<stamp>_ from the pattern yyyyMMdd_HHmmss, and createTempFile inserts
     * a random part before .jpg, so two photos in the same second still get distinct files. When
     * the folder cannot be made, createTempFile throws the IOException that captureImage reports.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        String pathFrag = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/SquareNoCrop";
        File storageDir = new File(pathFrag);
        if (!storageDir.exists()){
        	storageDir.mkdirs();
        }
        File image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        );

        // Remember the path for onActivityResult
        currentImagePath = image.getAbsolutePath();
        return image;
    }
	
	/**
	 * Nothing happens when no camera app resolves the intent; when file creation throws,
	 * camera_failed is shown. The caller gets no result in either case.
	 */
	public void captureImage(int source){
		
			// Only source 311, 312 or 313 leads to an editor in onActivityResult; with
			// EXTRA_OUTPUT set, the camera app writes the full photo to photoFile and the result
			// intent carries no image.
			Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    // Ensure that there's a camera activity to handle the intent
		    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
		        // Create the File where the photo should go
		        File photoFile = null;
		        try {
		            photoFile = createImageFile();
		        } catch (IOException ex) {
		            // Error occurred while creating the File
		        	Toast.makeText(this, R.string.camera_failed, Toast.LENGTH_LONG).show();
		        }
		        // Continue only if the File was successfully created
		        if (photoFile != null) {
		            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
		                    Uri.fromFile(photoFile));
		            startActivityForResult(takePictureIntent, source);
		        }
			
			}
		
	}
	
	/**
	 * gallery and camera are request codes handed, with this activity, to DialogOptionListener,
	 * which handles the item chosen from the mainChoose list.
	 */
	void openTool(int gallery, int camera){

		new MaterialDialog.Builder(this)
	    .items(R.array.mainChoose)
	    .itemsCallback(new DialogOptionListener(this, gallery, camera))
	    .show();
		
    }
	
	public void openAlbums(String type){
    	
    	Intent albumsActivity = new Intent(this,
				AlbumsActivity.class);
    	// type travels to AlbumsActivity as the forWhat extra.
    	albumsActivity.putExtra("forWhat", type);
		startActivity(albumsActivity);
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
    	
    }
	
	 public void openMarket(String url) {
		
		
		
		try {
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url)));
		} catch (ActivityNotFoundException e) {
		    startActivity(new Intent(Intent.ACTION_VIEW,
		            Uri.parse("https://play.google.com/store/apps/details?id=" + url)));
		}
		
	 }
	
	public void openSettings() {
		Intent settingsActivity = new Intent(this,
				SettingsActivity.class);
		startActivity(settingsActivity);
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}
	
	public void shareApp(){
    	// The share text links to this app's own store page; if no activity can show the chooser,
    	// the exception is swallowed and nothing happens.
    	String appId = getPackageName();
		try {
	            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	            intent.setType("text/plain");
	            String body = "Share your photos full sized on Instagram with Square No Crop. Click on the link: https://play.google.com/store/apps/details?id=" + appId;
	            
	            intent.putExtra(Intent.EXTRA_TEXT, body);
	            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_content));
	            startActivity(Intent.createChooser(intent, "Share"));
	        
	    } catch (ActivityNotFoundException e) {

		}
    }
	
	public void showProgress() {
		progressDialog = new ProgressDialog(this,
				R.style.progress_dialog);
		progressDialog.show();

		// Called after show() so the custom layout replaces the content the dialog sets up when it
		// is first shown.
		progressDialog.setContentView(R.layout.progress_dialog);

	}
	
	public void hideProgress() {
		// Clearing the field makes a later call do nothing until showProgress creates a new
		// dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	
	
	private static int getVersionCode(Context context) {
		// The looked-up package is this app's own, so NameNotFoundException is not expected and is
		// rethrown unchecked.
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	
	void storeRegId(Context context, String regId) {
		// Saving the version code with the ID lets getStoredRegId discard the ID after an app
		// update.
		int appVersion = getVersionCode(context);
		Log.i("main_activity", "Saving regId on app version " + appVersion);
		PrefsHelper.putString(getApplicationContext(), "gcm_reg_id", regId);
		PrefsHelper.putInt(getApplicationContext(), "app_ver", appVersion);
	}
	
	/**
	 * Sends RegistrationParams (this activity plus the network country) as a POST to registerUrl.
	 * Only codes 100 or 101 store gcm_email and gcm_id, which makes onCreate skip registration on
	 * later launches; a null response, another code or a JSON error stores nothing, so the next
	 * launch tries again. The returned string is always empty.
	 */
	protected String doGcmRegister() {
		String networkCountry = "";
		
		try{
			// A NullPointerException from the country lookup is printed and the request is still
			// sent with an empty country.
			networkCountry = CropUtils.getNetworkCountry(appContext);
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		
		
		RegistrationParams params = new RegistrationParams(this, networkCountry);
		
		
		JSONObject jObj = http.sendRequest(registerUrl, "POST", params);
		if(jObj == null){
			Log.i("main_activity", "Problem occurred trying to connect to GCM registration.");
		}else{
			Log.i("main_activity", jObj.toString());
			
			try{
				// Codes 100 and 101 both return the assigned gcm_id
				int code = jObj.getInt("code");
				if(code == 100 || code == 101){
                    int retGcmId = jObj.getInt("gcm_id");
					
					PrefsHelper.putString(getApplicationContext(), "gcm_email", userEmail); 
					PrefsHelper.putInt(getApplicationContext(), "gcm_id", retGcmId);
                    Log.i("main_activity", "Gcm registered");
				}
				
			} catch(JSONException e){
				e.printStackTrace();
				
			}
			
		}
		
		
		
		return "";
	}
	
	/**
	 * For example, an ID saved under version code 5 and read by version 6 gives an empty string; a
	 * missing app_ver reads as Integer.MIN_VALUE, which no version code equals.
	 */
	private String getStoredRegId(Context context) {
	        String registrationId = PrefsHelper.getString(getApplicationContext(), "gcm_reg_id", "");
	        if (registrationId.isEmpty()) {
	            Log.i("main_activity","Registration not found.");
	            return "";
	        }
	        // An ID stored by another app version is not used
	        int registeredVersion = PrefsHelper.getInt(getApplicationContext(), "app_ver", 
	                Integer.MIN_VALUE);
	        int currentVersion = getVersionCode(context);
	        if (registeredVersion != currentVersion) {
	            Log.i("main_activity","App version changed.");
	            return "";
	        }
	        return registrationId;
	    }
	 
	 /**
	     * Checks that Google Play Services is available. If the problem is
	     * recoverable an error dialog is shown, otherwise the activity is closed.
	     */
	    private boolean checkPlayServices() {
	        
	    	int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
	        if (resultCode != ConnectionResult.SUCCESS) {
	        	
	            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
	                // 9000 is the request code the error dialog uses when it starts a resolution;
	                // its result reaches onActivityResult, where no branch matches it.
	                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
	                        9000).show();
	            } else {
	                Log.i("main_activity", "This device is not supported.");
	                finish();
	            }
	            return false;
	        }
	        return true;
	    }
	    
	    public void rateApp(){
        	
        	// Same store-opening logic as openMarket, applied to this app's own package name.
        	String appId = getPackageName();
    		try {
    		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
    		} catch (ActivityNotFoundException e) {
    		    startActivity(new Intent(Intent.ACTION_VIEW,
    		            Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
    		}
        	
        }
	    
	    public void sendFeedback() throws UnsupportedEncodingException{
        	// The body joins model, screen size, version code and SDK level with commas; for
        	// example, model "A B" on a 1080 by 1920 display with version code 7 on SDK 21 gives
        	// "A+B,1080X1920,7,21".
        	String deviceModel = URLEncoder.encode(Build.MODEL,"utf-8");
        	WindowManager wm = getWindowManager();
    		Display display = wm.getDefaultDisplay();

    		
    		Point size = CropUtils.getDisplaySize(display);
    		
    		int width = size.x;
    		int height = size.y;
    		
    		Intent emailIntent = new Intent(Intent.ACTION_SEND); 
    		emailIntent.setType("message/rfc822"); 
    		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@vendor.example" });
    		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "SquareNoCrop Feedback");
    		emailIntent.putExtra(Intent.EXTRA_TEXT, deviceModel + "," 
    		+ width + "X" + height + "," + getVersionCode(this.getApplicationContext()) + "," 
    		+ android.os.Build.VERSION.SDK_INT);
    		try {
    		    startActivity(Intent.createChooser(emailIntent, "Send Feedback"));
    		    
    		} catch (android.content.ActivityNotFoundException ex) {
    		    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
    		}
        }


	@Override
	public void onSliderClick(BaseSliderView slider) {
		// Each slide's bundle must carry its target package id under appId, which openMarket turns
		// into a store link.
		openMarket(slider.getBundle().getString("appId"));
		
	}
	

}

/*
 * Sets up process-wide services: onCreate configures the shared image loader once, and getTracker
 * lazily builds one analytics tracker per TrackerType, caching it so later calls return the same
 * instance.
 */
package tk.ixdenor.instacrop;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {
	
	public static int sessionCount = 0;
	
	public DisplayImageOptions imageOptions;

    /**
     * Raw map from TrackerType to Tracker, filled inside synchronized getTracker.
     */
    HashMap trackers = new HashMap();

    /**
     * APP_TRACKER and any unlisted type use the app_tracker XML config; GLOBAL_TRACKER is built
     * from a property id string instead.
     */
    synchronized Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            
            if (trackerId == TrackerType.APP_TRACKER) {
                t = analytics.newTracker(R.xml.app_tracker);
            } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                t = analytics.newTracker("UA-XXXXXXXX-X");
            } else {
            	
                t = analytics.newTracker(R.xml.app_tracker);
            }
            trackers.put(trackerId, t);
        }
        return (Tracker) trackers.get(trackerId);
    }
	
	public void initImageLoader(Context context) {
			// Caches in memory, applies EXIF rotation, decodes to RGB_565 at two bytes per pixel
			// and subsamples by an integer factor.
			imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true)
		    .resetViewBeforeLoading(true)
		    .bitmapConfig(Bitmap.Config.RGB_565)
		    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
		    .build();
	        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
	        // NORM_PRIORITY is 5, so loader threads run at 3, below the UI thread.
	        config.threadPriority(Thread.NORM_PRIORITY - 2);
	        config.denyCacheImageMultipleSizesInMemory();
	        config.defaultDisplayImageOptions(imageOptions);
	        config.writeDebugLogs();
	        ImageLoader.getInstance().init(config.build());
	    }

	@Override
	public void onCreate() {
	    super.onCreate();

	    initImageLoader(getApplicationContext());
	  }
	}

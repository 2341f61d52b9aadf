package tk.ixdenor.instacrop;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {
	
	public static int sessionCount = 0;
	
	public d_2 imageOptions;

    HashMap trackers = new HashMap();

    /**
     * This is synchronized so that concurrent callers share one Tracker per name. Any name other
     * than the two listed falls back to app_tracker.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(R.xml.app_tracker);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker("UA-XXXXXXXX-X");
            } else {
            	
                t = analytics.newTracker(R.xml.app_tracker);
            }
            trackers.put(trackerId, t);
        }
        return (Tracker) trackers.get(trackerId);
    }
	
	public void initImageLoader(Context context) {
			imageOptions = new f_2().b(true).d(true)
		    .a(true)
		    .a(Bitmap.Config.RGB_565)
		    .a(com.d.a.b.a.e.IN_SAMPLE_INT)
		    .a();
	        com.d.a.b.l config = new com.d.a.b.l(context);
	        // The priority is NORM_PRIORITY - 2, which is 3, so loading threads rank below normal
	        // UI work.
	        config.a(Thread.NORM_PRIORITY - 2);
	        config.a();
	        config.a(imageOptions);
	        config.b();
	        g_2.a().a(config.c());
	    }

	@Override
	public void onCreate() {
	    super.onCreate();

	    // The image loader is configured once per process, before any activity is created.
	    initImageLoader(getApplicationContext());
	  }
	}

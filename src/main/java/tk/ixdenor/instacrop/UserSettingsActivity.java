/*
 * Shows the preference screen from R.xml.user_settings inside the app's own settings layout. A
 * white back icon starts MainActivity and finishes this screen. The app tracker is requested at
 * creation, and the activity's start and stop are reported to analytics.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;

public class UserSettingsActivity extends PreferenceActivity {
	
	private ImageView backButton;
	
	/**
	 * Go to the MainActivity class
	 */
	public void returnToMain(){
		// A new MainActivity is started before this screen finishes, so the main screen shows
		// whether or not it sits below this one.
		Intent start = new Intent(this, MainActivity.class);
        startActivity(start);
        finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Load the preferences from an XML resource
		addPreferencesFromResource(R.xml.user_settings);
		
        ((MyApplication)getApplication()).getTracker(TrackerType.APP_TRACKER);
		
		// A PreferenceActivity's own layout must hold a list view with the platform's list id for
		// the preferences to appear in it.
		setContentView(R.layout.activity_settings);
		
		 // The lookup has to come after setContentView, because before that the back button is not
		 // in the window.
		 this.backButton = (ImageView) this.findViewById(R.id.back_btn);
		 
		 // SRC_IN paints the icon white, and only its non-transparent shape keeps the colour.
		 this.backButton.setColorFilter(Color.parseColor("#ffffff"),
	    			PorterDuff.Mode.SRC_IN);
		 
		 this.backButton.setOnClickListener(new OnClickListener() { 
			    public void onClick(View v) { 
				        returnToMain();
				    }
		 });
		 
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	

	
}

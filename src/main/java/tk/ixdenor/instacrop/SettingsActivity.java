package tk.ixdenor.instacrop;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * Each setting row is bound to the SharedPreferences key given in its constructor. Rows built with
 * .b(...) start from the stored boolean, which defaults to false. onFileReady receives the folder
 * chosen for "save_path".
 */
public class SettingsActivity extends com.kenumir.materialsettings.a_2 implements FileCallback{
	
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	

	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A single editor is kept for the activity's lifetime and reused by onFileReady.
		prefsEditor = prefs.edit();
        
        
		
        a(new com.kenumir.materialsettings.a.e(m())
        .a(getResources().getString(R.string.editing)));
        
        a(new com.kenumir.materialsettings.a.f(m(), "suggested_color")
        .c(getResources().getString(R.string.suggested_color_title))
        .d(getResources().getString(R.string.suggested_color_summary))
        .b(prefs.getBoolean("suggested_color", false))
        .a(new SuggestedColorListener(this)));

		a(new com.kenumir.materialsettings.a.e(m())
        .a(getResources().getString(R.string.save_photo)));
        
        a(new com.kenumir.materialsettings.a.f(m(), "save_on_share")
        .c(getResources().getString(R.string.save_on_share_title))
        .d(getResources().getString(R.string.save_on_share_summary))
        .b(prefs.getBoolean("save_on_share", false))
        .a(new SaveOnShareListener(this)));

		a(new com.kenumir.materialsettings.a.d(m()));
        
		a(new com.kenumir.materialsettings.a.g(m(), "photo_type")
        .c(getResources().getString(R.string.photo_type_title))
        .d(getResources().getString(R.string.photo_type_summary))
        .a(new PhotoTypeListener(this)));

		

        a(new com.kenumir.materialsettings.a.d(m()));
        
        a(new com.kenumir.materialsettings.a.g(m(), "photo_quality")
        .c(getResources().getString(R.string.photo_quality_title))
        .d(getResources().getString(R.string.photo_quality_summary))
        .a(new PhotoQualityListener(this)));
        

        a(new com.kenumir.materialsettings.a.d(m()));
        
        a(new com.kenumir.materialsettings.a.g(m(), "photo_size")
        .c(getResources().getString(R.string.photo_size_title))
        .d(getResources().getString(R.string.photo_size_summary))
        .a(new PhotoSizeListener(this)));
        
        a(new com.kenumir.materialsettings.a.d(m()));

        a(new com.kenumir.materialsettings.a.g(m(), "save_path")
        .c(getResources().getString(R.string.save_path_title))
        .d(prefs.getString("save_path", Environment.getExternalStoragePublicDirectory(
	    		Environment.DIRECTORY_PICTURES).getAbsolutePath()))
        .a(new SavePathListener(this)));
        
     
    }
	
	@Override
	public com.kenumir.materialsettings.b.c n() {
		return new com.kenumir.materialsettings.b.a_2(this);
	}

	@Override
	public void onFileReady(File file) {
		
		// The change is committed synchronously before the row summary is updated, so the stored
		// value and the displayed value match.
		prefsEditor.putString("save_path",  file.getAbsolutePath());
		prefsEditor.commit();
		((com.kenumir.materialsettings.a.g) b("save_path")).b(file.getAbsolutePath());
		
	}

}

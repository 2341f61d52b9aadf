/*
 * Builds the settings screen from headers, two checkboxes and four tappable text rows, and
 * persists values through the library's storage interface. onFileReady writes the chosen save
 * folder itself and refreshes its row.
 */
package tk.ixdenor.instacrop;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * Each setting row is bound to the SharedPreferences key given in its constructor. Rows built with
 * .setDefaultValue(...) start from the stored boolean, which defaults to false. onFileReady receives the folder
 * chosen for "save_path".
 */
public class SettingsActivity extends com.kenumir.materialsettings.MaterialSettingsActivity implements FileCallback{
	
	/**
	 * Default SharedPreferences, read in onCreate for starting values; the editor is created once
	 * and reused by onFileReady.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	

	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
        
        
		
        // Rows appear in the order they are added: an editing header with one checkbox, then a
        // save header with its checkbox, text rows and dividers.
        addItem(new com.kenumir.materialsettings.items.HeaderItem(getFragment())
        .setTitle(getResources().getString(R.string.editing)));
        
        // The stored boolean seeds the checkbox; toggles go to SuggestedColorListener, which
        // receives this activity.
        addItem(new com.kenumir.materialsettings.items.CheckboxItem(getFragment(), "suggested_color")
        .setTitle(getResources().getString(R.string.suggested_color_title))
        .setSubtitle(getResources().getString(R.string.suggested_color_summary))
        .setDefaultValue(prefs.getBoolean("suggested_color", false))
        .setOnCheckedChangeListener(new SuggestedColorListener(this)));

		addItem(new com.kenumir.materialsettings.items.HeaderItem(getFragment())
        .setTitle(getResources().getString(R.string.save_photo)));
        
        addItem(new com.kenumir.materialsettings.items.CheckboxItem(getFragment(), "save_on_share")
        .setTitle(getResources().getString(R.string.save_on_share_title))
        .setSubtitle(getResources().getString(R.string.save_on_share_summary))
        .setDefaultValue(prefs.getBoolean("save_on_share", false))
        .setOnCheckedChangeListener(new SaveOnShareListener(this)));

		addItem(new com.kenumir.materialsettings.items.DividerItem(getFragment()));
        
		// Text rows show fixed subtitles and open their listener on tap; only save_path shows a
		// stored value.
		addItem(new com.kenumir.materialsettings.items.TextItem(getFragment(), "photo_type")
        .setTitle(getResources().getString(R.string.photo_type_title))
        .setSubtitle(getResources().getString(R.string.photo_type_summary))
        .setOnclick(new PhotoTypeListener(this)));

		

        addItem(new com.kenumir.materialsettings.items.DividerItem(getFragment()));
        
        addItem(new com.kenumir.materialsettings.items.TextItem(getFragment(), "photo_quality")
        .setTitle(getResources().getString(R.string.photo_quality_title))
        .setSubtitle(getResources().getString(R.string.photo_quality_summary))
        .setOnclick(new PhotoQualityListener(this)));
        

        addItem(new com.kenumir.materialsettings.items.DividerItem(getFragment()));
        
        addItem(new com.kenumir.materialsettings.items.TextItem(getFragment(), "photo_size")
        .setTitle(getResources().getString(R.string.photo_size_title))
        .setSubtitle(getResources().getString(R.string.photo_size_summary))
        .setOnclick(new PhotoSizeListener(this)));
        
        addItem(new com.kenumir.materialsettings.items.DividerItem(getFragment()));

        // Shows the saved folder, or the public Pictures directory when none is saved yet;
        // onFileReady updates this subtitle after a new choice.
        addItem(new com.kenumir.materialsettings.items.TextItem(getFragment(), "save_path")
        .setTitle(getResources().getString(R.string.save_path_title))
        .setSubtitle(prefs.getString("save_path", Environment.getExternalStoragePublicDirectory(
	    		Environment.DIRECTORY_PICTURES).getAbsolutePath()))
        .setOnclick(new SavePathListener(this)));
        
     
    }
	
	@Override
	public com.kenumir.materialsettings.storage.StorageInterface initStorageInterface() {
		// Returns the storage the library uses to read and write row values by key, created for
		// this activity.
		return new com.kenumir.materialsettings.storage.PreferencesStorageInterface(this);
	}

	@Override
	public void onFileReady(File file) {
		
		// commit writes synchronously before the subtitle changes; the cast holds because onCreate
		// registered save_path as a TextItem.
		prefsEditor.putString("save_path",  file.getAbsolutePath());
		prefsEditor.commit();
		((com.kenumir.materialsettings.items.TextItem) getItem("save_path")).updateSubTitle(file.getAbsolutePath());
		
	}

}

package tk.ixdenor.instacrop;

import android.view.View;

/**
 * Shows the labels of one setting as a single-choice list and stores the chosen index under its key in the default
 * preferences, where the editors read it.
 */
class PhotoChoiceListener implements com.kenumir.materialsettings.items.TextItem.OnClickListener, com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice
{
    final SettingsActivity activity;
    final String key;
    final int defaultIndex;
    final int labels;

    PhotoChoiceListener(SettingsActivity activity, String key, int defaultIndex, int labels)
    {
        super();
        this.activity = activity;
        this.key = key;
        this.defaultIndex = defaultIndex;
        this.labels = labels;
    }

    @Override
    public void onClick(com.kenumir.materialsettings.items.TextItem item)
    {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                .items(labels)
                .itemsCallbackSingleChoice(activity.prefs.getInt(key, defaultIndex), this)
                .show();
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text)
    {
        activity.prefsEditor.putInt(key, which);
        activity.prefsEditor.commit();
        return true;
    }
}

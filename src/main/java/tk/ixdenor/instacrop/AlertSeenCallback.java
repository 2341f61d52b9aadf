package tk.ixdenor.instacrop;

import android.content.SharedPreferences;

class AlertSeenCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback
{
    final MainActivity activity;
    final SharedPreferences.Editor editor;

    AlertSeenCallback(MainActivity activity, SharedPreferences.Editor editor)
    {
        super();
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog)
    {
        // Both callbacks record alert_seen, so the alert counts as seen on either choice. onNeutral
        // also calls rateApp after the commit.
        editor.putBoolean("alert_seen", true);
        editor.commit();
    }

    @Override
    public void onNeutral(com.afollestad.materialdialogs.MaterialDialog dialog)
    {
        editor.putBoolean("alert_seen", true);
        editor.commit();
        activity.rateApp();
    }
}

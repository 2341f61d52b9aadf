// Stand-in for RateThisApp (com.kobakei.ratethisapp, not served): counts launches from the first one and, past the
// configured days and launches, asks to rate the app (rate / later / no thanks).
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RateThisApp {
    private static final String PREFS = "RateThisApp", FIRST = "first_launch_time", LAUNCHES = "launch_times", OPT_OUT = "opt_out";
    private static Config config;

    private RateThisApp() {}

    public static void init(Config c) { config = c; }

    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(FIRST, 0) == 0) editor.putLong(FIRST, System.currentTimeMillis());
        editor.putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1).commit();
    }

    public static boolean showRateDialogIfNeeded(final Context context) {
        final SharedPreferences prefs = prefs(context);
        // This stub shows the dialog only once both thresholds are reached: enough launches and
        // enough days since the first launch. RateThisApp itself shows it as soon as either one is
        // met. In both, an opt-out stops it.
        if (prefs.getBoolean(OPT_OUT, false) || prefs.getInt(LAUNCHES, 0) < config.launches
                || System.currentTimeMillis() - prefs.getLong(FIRST, 0) < config.days * 86400000L) return false;
        new AlertDialog.Builder(context).setTitle(config.titleId).setMessage(config.messageId).setPositiveButton("Rate now", (d, w) -> {
            prefs.edit().putBoolean(OPT_OUT, true).commit();
            String pkg = context.getPackageName();
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            }
        }).setNeutralButton("Later", (d, w) -> prefs.edit().putLong(FIRST, System.currentTimeMillis()).putInt(LAUNCHES, 0).commit())
          .setNegativeButton("No, thanks", (d, w) -> prefs.edit().putBoolean(OPT_OUT, true).commit()).show();
        return true;
    }

    private static SharedPreferences prefs(Context context) { return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE); }

    public static class Config {
        final int days, launches;
        int titleId, messageId;

        public Config(int days, int launches) { this.days = days; this.launches = launches; }

        public void setTitle(int stringId) { titleId = stringId; }

        public void setMessage(int stringId) { messageId = stringId; }
    }
}

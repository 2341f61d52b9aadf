// Stand-in for Google Play services analytics Tracker (not served / cannot run here).
package com.google.android.gms.analytics;

public class Tracker {
    Tracker() {}
}

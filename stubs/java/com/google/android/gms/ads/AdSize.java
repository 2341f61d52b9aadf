// Stand-in for Google Play services ads AdSize (not served / cannot run here).
package com.google.android.gms.ads;

public enum AdSize { SMART_BANNER }

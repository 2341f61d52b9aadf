// Stand-in for Google Play services ConnectionResult (not served / cannot run here).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}

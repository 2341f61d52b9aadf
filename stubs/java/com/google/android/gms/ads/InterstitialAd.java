// Stand-in for Google Play services ads InterstitialAd (not served / cannot run here): no ad ever loads and no
// listener is called (the app's listener reloads on failure, which would repeat without end).
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener listener) {}
    public void loadAd(AdRequest request) {}
    public boolean isLoaded() { return false; }
    public void show() {}
}

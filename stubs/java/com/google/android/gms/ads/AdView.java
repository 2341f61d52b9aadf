// Stand-in for Google Play services ads AdView: an empty banner that never fills (not served / cannot run here).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }
    public void setAdUnitId(String adUnitId) {}
    public void setAdSize(AdSize adSize) {}
    public void loadAd(AdRequest request) {}
    public void destroy() {}
}

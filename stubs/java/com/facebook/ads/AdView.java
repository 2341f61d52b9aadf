// Stand-in for Facebook Audience Network AdView: an empty banner that never fills (not served / cannot run here).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) { super(context); }
    public void loadAd() {}
    public void destroy() {}
}

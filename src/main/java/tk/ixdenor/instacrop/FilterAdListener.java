package tk.ixdenor.instacrop;

import com.google.android.gms.ads.d_2;

/**
 * Both c() and a(int) build a new request and load it again into interstitialAd. a() does nothing.
 */
class FilterAdListener extends com.google.android.gms.ads.a_2 {

    final FilterActivity activity;

    FilterAdListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        activity.adRequest = new d_2().a();
        activity.interstitialAd.a(activity.adRequest);
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int errorCode) {
        activity.adRequest = new d_2().a();
        activity.interstitialAd.a(activity.adRequest);
    }
}

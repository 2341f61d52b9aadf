package tk.ixdenor.instacrop;

import com.google.android.gms.ads.AdRequest;

/**
 * Both onAdClosed() and onAdFailedToLoad(int) build a new request and load it again into interstitialAd. onAdLoaded() does nothing.
 */
class FilterAdListener extends com.google.android.gms.ads.AdListener {

    final FilterActivity activity;

    FilterAdListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.adRequest = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(activity.adRequest);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adRequest = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(activity.adRequest);
    }
}

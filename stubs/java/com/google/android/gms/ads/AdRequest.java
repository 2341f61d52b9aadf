// Stand-in for Google Play services ads AdRequest and its Builder (not served / cannot run here).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {}
    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}

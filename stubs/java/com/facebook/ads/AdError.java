// Stand-in for Facebook Audience Network AdError (not served / cannot run here).
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {}
}

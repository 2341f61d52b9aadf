// Stand-in for Facebook Audience Network AdSize (not served / cannot run here).
package com.facebook.ads;

public enum AdSize { BANNER_320_50 }

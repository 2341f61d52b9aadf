// Stand-in for Facebook Audience Network Ad (not served / cannot run here).
package com.facebook.ads;

public interface Ad {
}

// Stand-in for Facebook Audience Network's Ad (not served by any registry): a loaded ad.
package com.facebook.ads;

public interface Ad {
}

// Stand-in for Facebook Audience Network's AdError (not served by any registry).
package com.facebook.ads;

/**
 * Empty in this stub; the library's AdError carries an error code and a message.
 */
public class AdError {
}

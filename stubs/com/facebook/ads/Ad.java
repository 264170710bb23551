// Stand-in for Facebook Audience Network's Ad: the marker handed to ad listeners (no real ads).
package com.facebook.ads;

public interface Ad {
}

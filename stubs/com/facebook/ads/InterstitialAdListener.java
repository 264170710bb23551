// Stand-in for Facebook Audience Network's InterstitialAdListener: adds the full-screen ad's
// display and dismiss callbacks (no real ads).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

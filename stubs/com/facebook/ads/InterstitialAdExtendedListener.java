// Stand-in for Facebook Audience Network's InterstitialAdExtendedListener: adds the activity and
// rewarded-ad callbacks (no real ads; none of them is ever called).
package com.facebook.ads;

public interface InterstitialAdExtendedListener extends InterstitialAdListener {
    void onInterstitialActivityDestroyed();

    void onRewardedAdCompleted();

    void onRewardedAdServerSucceeded();

    void onRewardedAdServerFailed();
}

// Stand-in for Facebook Audience Network's InterstitialAd: every load answers "no fill" on the
// main thread, so show() never shows anything (no real ads).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    /**
     * Both arguments are ignored, unlike the real InterstitialAd, which keeps them to load ads.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        config.answerNoFill(this);
    }

    /**
     * No ad ever loads, so nothing is shown.
     */
    public boolean show() {
        return false;
    }
}

/*
 * Listens to interstitial ads requested by IconAdapter's icon clicks. A load error is logged and a
 * loaded ad is shown at once. The adapter passed in is not stored, and the other callbacks do
 * nothing.
 */
package app.ui;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;

public class InterstitialLoadListener implements InterstitialAdExtendedListener {
    public InterstitialLoadListener(IconAdapter iconAdapter) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the error message is logged, under a generic tag.
        Log.e("TAG", "onError: "+adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad that has just loaded, even when another icon click has already replaced
        // the static one.
        ((InterstitialAd) ad).show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialActivityDestroyed() {

    }

    @Override
    public void onRewardedAdCompleted() {

    }

    @Override
    public void onRewardedAdServerSucceeded() {

    }

    @Override
    public void onRewardedAdServerFailed() {

    }
}

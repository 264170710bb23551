/*
 * Listens to the interstitial that BioAdapter.loadInterstitial requests on each copy or share tap.
 * Errors are logged, and once an ad loads it is shown right away.
 */
package app.ui;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdExtendedListener;

public class ShareAdListener implements InterstitialAdExtendedListener {

    public ShareAdListener(BioAdapter bioAdapter) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG", "onError: "+adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad held in the static BioAdapter.bioInterstitialAd, not the ad argument. Each
        // copy or share tap replaces that field, so this is whichever ad was requested last.
        BioAdapter.bioInterstitialAd.show();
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

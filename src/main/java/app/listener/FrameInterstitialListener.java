/*
 * Drives an interstitial ad on the frame selection screen. Load errors and dismissals are only
 * logged, and a successful load schedules the activity's interstitialAd to be shown half a second
 * later.
 */
package app.listener;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ixbevik.ProfileBorderPro.ui.FrameSelectionActivity;

public class FrameInterstitialListener implements InterstitialAdListener {

    public final FrameSelectionActivity activity;

    public FrameInterstitialListener(FrameSelectionActivity frameSelectionActivity) {
        this.activity = frameSelectionActivity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("onInterstitialDismissed", "onInterstitialDismissed: ");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("onError", "onError: "+adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("onAdLoaded", "onAdLoaded: ");
        // The Handler is bound to the Looper of the thread that delivers onAdLoaded, so the
        // delayed show runs on that thread. It shows the activity's field, not the ad argument.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            activity.interstitialAd.show();
        }, 500);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

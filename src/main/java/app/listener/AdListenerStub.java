/*
 * Satisfies the Audience Network AdListener interface while doing nothing: every ad callback is
 * empty, and the constructor keeps no reference to the activity it receives.
 */
package app.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.ixbevik.ProfileBorderPro.ui.MainActivity;

public class AdListenerStub implements AdListener {
    public AdListenerStub(MainActivity activity) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}

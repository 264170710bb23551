/*
 * Receives Facebook ad callbacks for the image creator screen and ignores every one of them. The
 * ImageCreatorActivity passed in is not stored, so none of these events has any effect.
 */
package app.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.ixbevik.ProfileBorderPro.ui.ImageCreatorActivity;

public class ImageCreatorAdListener implements AdListener {
    public ImageCreatorAdListener(ImageCreatorActivity imageCreatorActivity) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

/*
 * Receives Facebook ad callbacks for the frame selection screen. Only errors do anything: they are
 * logged under the activity's tag, and the other three callbacks are empty.
 */
package app.listener;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.ixbevik.ProfileBorderPro.ui.FrameSelectionActivity;

public class FrameAdListener implements AdListener {


    public final FrameSelectionActivity activity;

    public FrameAdListener(FrameSelectionActivity frameSelectionActivity) {
        this.activity = frameSelectionActivity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The activity reference is kept only to read its log tag here.
        Log.e(activity.tag, "onError: "+adError.getErrorMessage());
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

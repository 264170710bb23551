/*
 * Logs banner load failures under the tag "TAG"; the BioActivity passed to the constructor is not
 * kept, and the other callbacks keep AdListener's defaults.
 */
package app.listener;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ixbevik.ProfileBorderPro.ui.BioActivity;

public class BannerLoadListener extends AdListener {

    public BannerLoadListener(BioActivity bioActivity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("TAG", "onAdFailedToLoad: "+adError.getMessage());
    }
}

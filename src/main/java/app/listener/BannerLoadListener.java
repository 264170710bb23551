package app.listener;

import android.util.Log;

import com.ixbevik.ProfileBorderPro.ui.BioActivity;

public class BannerLoadListener extends b.f.b.a.a.c {

    public BannerLoadListener(BioActivity bioActivity) {
    }

    /**
     * Only logs the failure. The constructor keeps no reference to the activity.
     */
    @Override
    public void u(b.f.b.a.a.l adError) {
        Log.e("TAG", "onAdFailedToLoad: "+adError.b_4);
    }
}

// Stand-in for Facebook Audience Network's AdView: an empty banner view whose every load answers
// "no fill" on the main thread (no real ads).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {

    /**
     * placementId is ignored, unlike the real AdView, which requests ads for it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        int height = (int) (adSize.height * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        config.answerNoFill(this);
    }
}

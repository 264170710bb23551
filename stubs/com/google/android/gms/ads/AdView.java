// Stand-in for Google Mobile Ads' AdView: an empty layout banner whose every load answers
// "no fill" on the main thread (no real ads).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Posts onAdFailedToLoad to whichever listener is set when the post runs; with none set,
     * nothing happens.
     */
    public void loadAd(AdRequest request) {
        // No request is sent, unlike the real AdView, which fetches an ad for its ad unit.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError("No fill"));
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}

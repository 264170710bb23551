// Stand-in for Google Mobile Ads' AdListener: banner callbacks, empty unless overridden (no real
// ads).
package com.google.android.gms.ads;

/**
 * Only onAdFailedToLoad is defined; the real class also has onAdLoaded, onAdClicked and other
 * callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}

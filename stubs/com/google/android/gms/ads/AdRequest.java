// Stand-in for Google Mobile Ads' AdRequest: an empty request built by AdRequest.Builder (no real
// ads).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

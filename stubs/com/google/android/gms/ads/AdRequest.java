// Stand-in for the Google Mobile Ads SDK (not served): an ad request. It carries nothing, because
// the stand-in never fills a request.
package com.google.android.gms.ads;

public class AdRequest {

    /** Error code given for a request that no ad fills. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

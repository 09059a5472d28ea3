// Stand-in for Google Mobile Ads' ad request: carries nothing; only Builder().build() is used.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

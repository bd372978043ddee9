// Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads is not served here):
// only the members that the app calls. It carries nothing and asks no server.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK's InterstitialAd (play-services-ads is not served here):
// only the members that the app calls. No network: loadAd marks the ad loaded at once, and show()
// writes a log line instead of showing an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

    private static final String TAG = "InterstitialAd";
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Logs even if loadAd was never called, whereas the SDK shows nothing until an ad has loaded.
     */
    public void show() {
        Log.i(TAG, "Interstitial shown: " + adUnitId);
    }
}

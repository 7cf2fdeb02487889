// Stand-in for the AdMob SDK (not rebuilt here): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad. No ad is served: it loads only after a test sets {@link #testFill}. */
public class InterstitialAd {
    /** Set by a test only: loads from now on succeed. */
    public static boolean testFill;

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = testFill;
        if (adListener == null) {
            return;
        }
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** An ad is shown once; another must be loaded after it. */
    public void show() {
        loaded = false;
    }
}

// Stand-in for the AdMob SDK (not rebuilt here): only the members this app calls.
package com.google.android.gms.ads;

/** A request for one ad. */
public class AdRequest {
    /** The error code of a load that found no ad, which is every load unless a test hands one. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

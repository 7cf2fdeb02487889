// Stand-in for the AdMob SDK (not rebuilt here): only the members this app calls.
package com.google.android.gms.ads;

/** The image or video of a native ad. */
public interface MediaContent {
}

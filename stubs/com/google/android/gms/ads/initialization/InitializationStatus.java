// Stand-in for the AdMob SDK (not rebuilt here): only the members this app calls.
package com.google.android.gms.ads.initialization;

/** What MobileAds.initialize reports when it is done. */
public class InitializationStatus {
}

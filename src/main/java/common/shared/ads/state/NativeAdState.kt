package common.shared.ads.state

import com.google.android.gms.ads.formats.UnifiedNativeAd

// The native ad on screen, kept so it is destroyed when replaced or when its screen closes.
var currentNativeAd: UnifiedNativeAd? = null

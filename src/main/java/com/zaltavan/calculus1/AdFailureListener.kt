package com.zaltavan.calculus1

import com.google.android.gms.ads.AdListener

/**
 * Listener for native ad loads. A failure leaves ad_frame unchanged.
 */
class AdFailureListener : AdListener(){

    // Load failures are ignored.
    override fun onAdFailedToLoad(errorCode: Int) {
    }
}

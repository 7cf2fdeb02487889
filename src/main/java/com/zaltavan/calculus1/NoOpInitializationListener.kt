/*
 * Supplies an OnInitializationCompleteListener that ignores the Mobile Ads initialization result.
 */
package com.zaltavan.calculus1

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object NoOpInitializationListener : OnInitializationCompleteListener{
    override fun onInitializationComplete(status: InitializationStatus) {

    }
}

// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): no network; a request
// with an ad unit id is served a blank test ad on the main looper, one without fails with code 1.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        serveTestAd(adUnitId, { isLoaded = true; adListener?.onAdLoaded() }, { adListener?.onAdFailedToLoad(it) })
    }

    /** Shows a loaded ad; the test ad closes at once. */
    fun show() {
        if (!isLoaded) return
        isLoaded = false
        adListener?.onAdClosed()
    }
}

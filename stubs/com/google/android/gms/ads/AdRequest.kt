// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): no network; a request
// with an ad unit id is served a blank test ad on the main looper, one without fails with code 1.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class AdRequest private constructor(val testDevices: List<String>) {
    class Builder {
        private val testDevices = ArrayList<String>()

        fun addTestDevice(deviceId: String): Builder = apply { testDevices.add(deviceId) }

        fun build() = AdRequest(testDevices)
    }
}

/** Answers a load on the main looper: served when the ad unit id is not empty, else error code 1. */
internal fun serveTestAd(adUnitId: String?, loaded: () -> Unit, failed: (Int) -> Unit) {
    Handler(Looper.getMainLooper()).post { if (adUnitId.isNullOrEmpty()) failed(1) else loaded() }
}

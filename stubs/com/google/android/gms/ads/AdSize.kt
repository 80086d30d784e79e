// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): no network; a request
// with an ad unit id is served a blank test ad on the main looper, one without fails with code 1.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val LARGE_BANNER = AdSize(320, 100)

        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

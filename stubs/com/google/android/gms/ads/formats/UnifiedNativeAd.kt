// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): no network; a request
// with an ad unit id is served a blank test ad on the main looper, one without fails with code 1.
package com.google.android.gms.ads.formats

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.android.gms.ads.VideoController

/** The blank test ad: placeholder text, one plain grey image, no icon, no rating, no video. */
class UnifiedNativeAd internal constructor() : NativeAd() {
    val headline = "Test Ad"
    val body = "This is a test ad."
    val callToAction = "Install"
    val images: List<NativeAd.Image> = listOf(NativeAd.Image(ColorDrawable(Color.LTGRAY)))
    val icon: NativeAd.Image? = null
    val starRating: Double? = null
    val videoController = VideoController()

    interface OnUnifiedNativeAdLoadedListener {
        fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd)
    }
}

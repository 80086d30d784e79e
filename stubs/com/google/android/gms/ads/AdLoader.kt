// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): no network; a request
// with an ad unit id is served a blank test ad on the main looper, one without fails with code 1.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

class AdLoader private constructor(private val builder: Builder) {
    fun loadAd(request: AdRequest) {
        serveTestAd(builder.adUnitId, {
            builder.nativeListener?.onUnifiedNativeAdLoaded(UnifiedNativeAd())
            builder.adListener?.onAdLoaded()
        }, { builder.adListener?.onAdFailedToLoad(it) })
    }

    class Builder(context: Context, internal val adUnitId: String?) {
        internal var nativeListener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener? = null
        internal var adListener: AdListener? = null

        fun forUnifiedNativeAd(listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) = apply { nativeListener = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun withNativeAdOptions(options: NativeAdOptions) = this

        fun build() = AdLoader(this)
    }
}

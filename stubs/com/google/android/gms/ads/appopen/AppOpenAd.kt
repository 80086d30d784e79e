// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): no network; a request
// with an ad unit id is served a blank test ad on the main looper, one without fails with code 1.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.serveTestAd

class AppOpenAd private constructor() {
    /** Shows the ad; the test ad is dismissed at once. */
    fun show(activity: Activity?, callback: FullScreenContentCallback) {
        callback.onAdShowedFullScreenContent()
        callback.onAdDismissedFullScreenContent()
    }

    abstract class AppOpenAdLoadCallback {
        open fun onAppOpenAdLoaded(ad: AppOpenAd) {}

        open fun onAppOpenAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        @JvmStatic
        fun load(context: Context, adUnitId: String?, request: AdRequest, orientation: Int, callback: AppOpenAdLoadCallback?) {
            serveTestAd(adUnitId, { callback?.onAppOpenAdLoaded(AppOpenAd()) },
                { callback?.onAppOpenAdFailedToLoad(LoadAdError(it, "Ad unit id is empty")) })
        }
    }
}

/*
 * Reads the Full_Screen placement with the shared AppConfig.loadCount. A Google source resets the
 * counter, loads an interstitial and goes back once the ad closes or fails to load. Any other
 * answer goes back at once.
 */
package app.ads.dialog

import app.ads.AppConfig
import app.ads.BaseAdActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

// Back button of a screen: the Full_Screen ad first where one is set, then back
class AdHelper(private val activity: BaseAdActivity) {
    fun show() {
        val adConfig = AppUtils.getAdConfig("Full_Screen", AppConfig.loadCount, false)
        when (adConfig[0]) {
            "Google" -> {
                AppConfig.loadCount = 1
                val interstitial = InterstitialAd(activity)
                interstitial.adUnitId = adConfig[1]
                interstitial.loadAd(AdRequest.Builder().build())
                interstitial.adListener = object : AdListener() {
                    override fun onAdLoaded() = interstitial.show()

                    override fun onAdClosed() = activity.onBackPressed()

                    override fun onAdFailedToLoad(errorCode: Int) = activity.onBackPressed()
                }
            }
            "NO_DATA_FOUND" -> {
                // A skipped turn raises the counter; with an interval of 3, counts 1 and 2 skip
                // and count 3 shows the ad, which resets the counter to 1.
                AppConfig.loadCount++
                activity.onBackPressed()
            }
            else -> activity.onBackPressed()
        }
    }
}

package app.ads.dialog

import com.dorrivan.allshowsguideapps.activities.StarTipSplashActivity
import com.google.android.gms.ads.AdListener

class SplashAdCallback(private val activity: StarTipSplashActivity) : AdListener() {
    override fun onAdClosed() {
        // Continue to the app's main screen.
        activity.openMainActivity()
    }

    /**
     * The flag is set before showCustomAds runs, so it is already true during that call.
     */
    override fun onAdFailedToLoad(p0: Int) {
        // Enable and show custom ads as a fallback.
        activity.customAdsEnabled = true
        activity.showCustomAds()
    }
}

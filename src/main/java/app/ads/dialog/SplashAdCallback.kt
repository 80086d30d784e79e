package app.ads.dialog

import com.dorrivan.allshowsguideapps.activities.StarTipSplashActivity
import f.f.b.b.a.c

class SplashAdCallback(private val activity: StarTipSplashActivity) : c() {
    override fun r() {
        // Continue to the app's main screen.
        activity.openMainActivity()
    }

    override fun s(p0: Int) {
        // Enable and show custom ads as a fallback.
        activity.customAdsEnabled = true
        activity.showCustomAds()
    }
}

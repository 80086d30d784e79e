/*
 * Tracks on the AppOpenManager whether its app-open ad is on screen. On dismissal it drops the
 * spent ad and clears the flag before asking the manager for a fresh one.
 */
package app.ads.core.callback

import com.dorrivan.allshowsguideapps.common.AppOpenManager
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenAdCallback(private val manager: AppOpenManager) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        manager.isShowingAd = true
    }

    override fun onAdDismissedFullScreenContent() {
        // Load the next ad once this one is gone
        manager.appOpenAd = null
        manager.isShowingAd = false
        manager.loadAd()
    }
}

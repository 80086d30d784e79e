package app.ads.dialog

import com.dorrivan.allshowsguideapps.activities.StarTipStartActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd

class StartAdCallback(private val activity: StarTipStartActivity,
    private val next: InterstitialAd) : AdListener() {
    override fun onAdClosed() {
        // Dismiss loading UI and navigate next.
        activity.loadingDialog?.dismiss()
        activity.openNextScreen()
    }

    /**
     * Load failure falls back to the custom ad once loading UI is gone.
     */
    override fun onAdFailedToLoad(i: Int) {
        // Hide loading UI and show our custom fallback ad dialog.
        activity.loadingDialog?.dismiss()
        activity.showCustomAd()
    }

    override fun onAdLoaded() {
        // Shown immediately on load; closing it dismisses loading and opens the next screen.
        next.show()
    }
}

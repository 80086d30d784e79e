package app.ads.dialog

import com.dorrivan.allshowsguideapps.activities.StarTipMenuActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd

/**
 * Ad callback used by the Menu screen (StarTipMenuActivity).
 */
class MenuAdCallback(private val activity: StarTipMenuActivity,
    private val next: InterstitialAd) : AdListener() {
    override fun onAdClosed() {
        // Dismiss loading UI and open the selected menu item
        activity.loadingDialog?.dismiss()
        activity.openMenuItem(activity.selectedMenu)
    }

    /**
     * On load failure the custom ad takes the interstitial's place, after the loading dialog is
     * dropped.
     */
    override fun onAdFailedToLoad(i: Int) {
        // Hide the loading UI and show the custom ads dialog.
        activity.loadingDialog?.dismiss()
        activity.showCustomAds()
    }

    override fun onAdLoaded() {
        // Shown immediately on load; closing it opens selectedMenu.
        next.show()
    }
}

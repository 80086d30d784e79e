package app.ads.dialog

import com.dorrivan.allshowsguideapps.activities.StarTipMenuActivity
import f.f.b.b.a.c
import f.f.b.b.a.m_2

/**
 * Ad callback used by the Menu screen (StarTipMenuActivity).
 */
class MenuAdCallback(private val activity: StarTipMenuActivity,
    private val next: m_2) : c() {
    override fun r() {
        // Dismiss loading UI and open the selected menu item
        activity.loadingDialog?.dismiss()
        activity.openMenuItem(activity.selectedMenu)
    }

    override fun s(i: Int) {
        // Hide the loading UI and show the custom ads dialog.
        activity.loadingDialog?.dismiss()
        activity.showCustomAds()
    }

    override fun D() {
        next.e()
    }
}

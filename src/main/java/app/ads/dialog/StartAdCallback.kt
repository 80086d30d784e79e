package app.ads.dialog

import com.dorrivan.allshowsguideapps.activities.StarTipStartActivity
import f.f.b.b.a.c
import f.f.b.b.a.m_2

class StartAdCallback(private val activity: StarTipStartActivity,
    private val next: m_2) : c() {
    override fun r() {
        // Dismiss loading UI and navigate next.
        activity.loadingDialog?.dismiss()
        activity.openNextScreen()
    }

    override fun s(i: Int) {
        // Hide loading UI and show our custom fallback ad dialog.
        activity.loadingDialog?.dismiss()
        activity.showCustomAd()
    }

    override fun D() {
        next.e()
    }
}

/*
 * Runnable that sets the activity's backPressed flag back to false each time it runs.
 */
package app.ads.dialog

import com.dorrivan.allshowsguideapps.activities.StarTipMainActivity

// --- Resets the activity's backPressed flag ---
class AdLoadingFlagReset(private val activity: StarTipMainActivity) : Runnable {
    override fun run() {
        activity.backPressed = false
    }
}

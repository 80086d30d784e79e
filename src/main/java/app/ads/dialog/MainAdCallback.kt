package app.ads.dialog

import com.dorrivan.allshowsguideapps.activities.StarTipMainActivity
import com.google.android.gms.ads.AdListener

/**
 * Listener for the main screen's back interstitial; close and load failure both end at the exit
 * dialog.
 */
class MainAdCallback(
    private val activity: StarTipMainActivity) : AdListener() {
    override fun onAdClosed() {
        // Show the exit dialog
        activity.dialogExit.show()
    }

    override fun onAdFailedToLoad(i: Int) {
        // Hide the loading dialog on the UI thread
        activity.runOnUiThread(Runnable {
            activity.loadingDialog?.dismiss()
            activity.dialogExit.show()
        })
    }

    override fun onAdLoaded() {
        activity.loadingDialog?.dismiss() // Cancel the loading dialog
        // Shown as soon as it loads.
        activity.backGoogleInter.show()
    }
}

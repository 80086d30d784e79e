package app.ads.dialog

import com.dorrivan.allshowsguideapps.activities.StarTipMainActivity
import f.f.b.b.a.c

class MainAdCallback(
    private val activity: StarTipMainActivity) : c() {
    override fun r() {
        // Show the exit dialog
        activity.dialogExit.show()
    }

    override fun s(i: Int) {
        // Hide the loading dialog on the UI thread
        activity.runOnUiThread(Runnable {
            activity.loadingDialog?.dismiss()
        })
    }

    override fun D() {
        activity.loadingDialog?.dismiss() // Cancel the loading dialog
        activity.backGoogleInter.e()
    }
}

package app.ads.dialog

import android.view.View
import app.main.ads.callback.AdFinishedCallback
import com.dorrivan.allshowsguideapps.activities.StarTipSplashActivity

// --- Close-button click for custom dialog ad (splash) ---
class SplashAdCloseListener(
    private val activity: StarTipSplashActivity,
    private val onClick: AdFinishedCallback
) : View.OnClickListener {
    /**
     * With customDialog null the dismiss is skipped, yet onFinished still runs and the flow
     * continues.
     */
    override fun onClick(v: View) {
        //---------- CLOSE BUTTON CLICKCED --------
        activity.customDialog?.dismiss() // Close the custom dialog
        onClick.onFinished()     // Proceed
    }
}

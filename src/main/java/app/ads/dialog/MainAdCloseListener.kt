/*
 * Close-button handler that dismisses the activity's current customInterstial and then calls
 * onFinished, because dismissing alone does not trigger the dialog's cancel listener.
 */
package app.ads.dialog

import android.view.View
import app.main.ads.callback.AdFinishedCallback
import com.dorrivan.allshowsguideapps.activities.StarTipMainActivity

class MainAdCloseListener(private val activity: StarTipMainActivity,
    private val onClick: AdFinishedCallback
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.customInterstial!!.dismiss() // Close the custom ad dialog
        onClick.onFinished()     // Trigger callback
    }
}

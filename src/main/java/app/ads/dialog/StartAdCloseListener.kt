/*
 * Close-button handler for the start screen: it dismisses activity.customInterstial, then calls
 * onFinished so the flow continues, because dismiss does not fire cancel listeners.
 */
package app.ads.dialog

import android.view.View
import app.main.ads.callback.AdFinishedCallback
import com.dorrivan.allshowsguideapps.activities.StarTipStartActivity

class StartAdCloseListener(private val activity: StarTipStartActivity,
    private val onClick: AdFinishedCallback
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.customInterstial.dismiss()
        onClick.onFinished()
    }
}

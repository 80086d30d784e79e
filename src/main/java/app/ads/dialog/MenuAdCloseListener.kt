package app.ads.dialog

import android.view.View
import app.main.ads.callback.AdFinishedCallback
import com.dorrivan.allshowsguideapps.activities.StarTipMenuActivity

/**
 * Click listener used for custom ad dialog close button on the Menu.
 */
class MenuAdCloseListener(private val activity: StarTipMenuActivity,
    private val onClick: AdFinishedCallback
) : View.OnClickListener {
    /**
     * Unlike cancel, a click does not close the dialog by itself, so this path must dismiss it
     * explicitly.
     */
    override fun onClick(v: View) {
        // Dismiss the inner custom ad dialog and invoke the callback to continue
        activity.customDialog.dismiss()        // Close dialog
        onClick.onFinished()     // Continue user flow
    }
}

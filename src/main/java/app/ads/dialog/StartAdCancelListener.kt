package app.ads.dialog

import android.content.DialogInterface
import app.main.ads.callback.AdFinishedCallback

/**
 * Cancel listener for the custom ad dialog. Invokes the provided callback when
 * the dialog is cancelled by the user or system.
 */
class StartAdCancelListener(private val onClick: AdFinishedCallback) :
    DialogInterface.OnCancelListener {
    /**
     * Cancel and close both end in onFinished, so either way the flow continues.
     */
    override fun onCancel(dialog: DialogInterface?) {
        onClick.onFinished()
    }
}

package app.ads.dialog

import android.content.DialogInterface
import app.main.ads.callback.AdFinishedCallback

// --- Handles when user cancels splash custom ad ---
class SplashAdCancelListener(private val onClick: AdFinishedCallback) :
    DialogInterface.OnCancelListener {
    /**
     * Cancelling the splash custom ad proceeds the same as finishing it.
     */
    override fun onCancel(dialog: DialogInterface) {
        onClick.onFinished()
    }
}

/*
 * Forwards any cancel of the dialog it is attached to into the given callback's onFinished.
 */
package app.ads.dialog

import android.content.DialogInterface
import app.main.ads.callback.AdFinishedCallback

class MenuAdCancelListener(private val onClick: AdFinishedCallback) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        onClick.onFinished()
    }
}

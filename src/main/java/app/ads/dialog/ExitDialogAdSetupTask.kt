/*
 * Runnable that finds the ad container and TemplateView inside the activity's exit dialog and
 * passes both to activity.loadLargeNative; the dialog's content must already hold both ids, or the
 * lookups fail.
 */
package app.ads.dialog

import android.widget.LinearLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.dorrivan.allshowsguideapps.R
import com.dorrivan.allshowsguideapps.activities.StarTipMainActivity

// --- Run ad UI setup on dialog ---
class ExitDialogAdSetupTask(private val activity: StarTipMainActivity) : Runnable {
    override fun run() {
        val adContainer: LinearLayout = activity.dialogExit.findViewById(R.id.dialog_ad_container)
        val template: TemplateView = activity.dialogExit.findViewById(R.id.dialog_admob_template)
        activity.loadLargeNative(adContainer, template)
    }
}

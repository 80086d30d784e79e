package app.ads

import android.view.View
import android.widget.LinearLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.dorrivan.allshowsguideapps.MyApp

/**
 * Shows the native template once an ad loads; on failure the container is cleared and filled with
 * the app's own ad instead.
 */
class BannerAdListener(
    private val activity: BaseAdActivity,
    private val templateView: TemplateView,
    private val adContainer: LinearLayout
) : AdListener() {

    // Reveals the native template view
    override fun onAdLoaded() {
        templateView.visibility = View.VISIBLE
    }

    // On failure, replace the container content with the app's own native ad
    override fun onAdFailedToLoad(errorCode: Int) {
        // Clearing first leaves the container holding only what loadCustomNative adds.
        adContainer.removeAllViews()
        activity.loadCustomNative(MyApp.myAppInstant, adContainer)
    }
}

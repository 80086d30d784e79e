/*
 * On a failed ad load, it empties the container and fills it with the activity's custom native ad.
 * A successful load changes nothing.
 */
package app.ads

import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.dorrivan.allshowsguideapps.MyApp

class FallbackBannerListener(
    private val activity: BaseAdActivity,
    private val adContainer: LinearLayout
) : AdListener() {

    override fun onAdFailedToLoad(errorCode: Int) {
        adContainer.removeAllViews()
        activity.loadCustomNative(MyApp.myAppInstant, adContainer)
    }
}

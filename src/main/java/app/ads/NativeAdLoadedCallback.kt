/*
 * When the ad loader delivers a unified native ad, it gives the template view a white main
 * background and then hands it the ad to display.
 */
package app.ads

import android.graphics.drawable.ColorDrawable
import com.google.android.ads.nativetemplates.TemplateView
import com.dorrivan.allshowsguideapps.R
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.formats.UnifiedNativeAd

class NativeAdLoadedCallback(
    private val activity: BaseAdActivity,
    private val templateView: TemplateView
) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd) {
        val styles = NativeTemplateStyle.Builder()
        // The color is read from the activity's resources, so it follows the app's R.color.white
        // value.
        val colorDrawable = ColorDrawable(activity.resources.getColor(R.color.white))
        // Main background of the native template
        styles.withMainBackgroundColor(colorDrawable)
        templateView.setStyles(styles.build())
        // The template fills its own headline, icon and other slots from the ad.
        templateView.setNativeAd(ad)
    }
}

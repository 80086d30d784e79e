package app.ads

import android.graphics.drawable.ColorDrawable
import com.google.android.ads.nativetemplates.TemplateView
import com.dorrivan.allshowsguideapps.R
import f.f.b.b.a.w.k

class NativeAdLoadedCallback(
    private val activity: BaseAdActivity,
    private val templateView: TemplateView
) : k.a {
    override fun m(ad: k) {
        val styles = f.f.b.a.a.a()
        val colorDrawable = ColorDrawable(activity.resources.getColor(R.color.white))
        // Main background of the native template
        styles.a = colorDrawable
        templateView.setStyles(styles)
        templateView.setNativeAd(ad)
    }
}

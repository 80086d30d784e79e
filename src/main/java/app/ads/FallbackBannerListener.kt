package app.ads

import android.widget.LinearLayout
import com.dorrivan.allshowsguideapps.MyApp

class FallbackBannerListener(
    private val activity: BaseAdActivity,
    private val adContainer: LinearLayout
) : f.f.b.b.a.c() {

    override fun s(errorCode: Int) {
        adContainer.removeAllViews()
        activity.loadCustomNative(MyApp.myAppInstant, adContainer)
    }
}

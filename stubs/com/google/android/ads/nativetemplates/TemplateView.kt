// Stand-in for Google's native templates (not served here): shows the native ad's texts on the style's background.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAd

class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setStyles(styles: NativeTemplateStyle) {
        background = styles.mainBackgroundColor
    }

    fun setNativeAd(ad: UnifiedNativeAd) {
        removeAllViews()
        // Only headline and body, unlike the library.
        addView(TextView(context).apply { text = ad.headline + "\n" + ad.body })
    }
}

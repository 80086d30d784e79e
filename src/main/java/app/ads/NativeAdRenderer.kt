/*
 * Builds a view for a loaded unified native ad and swaps it into the given container. It inflates
 * the Google native layout and registers the headline, body, call-to-action, icon, price and star
 * views with the UnifiedNativeAdView. It then uses the media view for video ads, or an image view
 * holding the first image otherwise. Text, icon and rating are filled in before setNativeAd binds
 * the ad, and only then does the new view replace the container's content.
 */
package app.ads

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Button
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.dorrivan.allshowsguideapps.R
import app.ads.listener.DefaultAdListener
import com.google.android.gms.ads.formats.UnifiedNativeAd

class NativeAdRenderer(
    private val activity: BaseAdActivity,
    private val adContainer: LinearLayout
) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
        // Inflated with no parent, so the root's layout attributes are dropped and addView later
        // gives it the container's default params.
        val adView = activity.layoutInflater
            .inflate(R.layout.ads_native_google, null) as UnifiedNativeAdView

        val vc = unifiedNativeAd.videoController
        vc.videoLifecycleCallbacks = DefaultAdListener()

        // Registering each child lets the SDK attribute clicks to it. The casts below need these
        // ids to be TextView, TextView, Button, ImageView and RatingBar in the layout.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)

        val mediaView: MediaView = adView.findViewById(R.id.ad_media)
        val imageView: ImageView = adView.findViewById(R.id.ad_image)

        // The ad carries video when the controller holds a video delegate
        val hasVideoContent = vc.hasVideoContent()
        // Exactly one of mediaView and imageView stays visible and registered. The other is set to
        // GONE.
        if (hasVideoContent) {
            adView.mediaView = mediaView
            imageView.visibility = View.GONE
        } else {
            adView.imageView = imageView
            mediaView.visibility = View.GONE
            // With an empty images list, images[0] throws IndexOutOfBoundsException and the whole
            // ad view is hidden. The remaining binding still runs and the hidden view is still
            // added.
            try {
                imageView.setImageDrawable(unifiedNativeAd.images[0].drawable)
            } catch (e: IndexOutOfBoundsException) {
                adView.visibility = View.GONE
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                adView.visibility = View.GONE
            }
        }

        (adView.headlineView as TextView).text = unifiedNativeAd.headline
        (adView.bodyView as TextView).text = unifiedNativeAd.body
        (adView.callToActionView as Button).text = unifiedNativeAd.callToAction

        // A null icon hides its slot instead of leaving an empty image.
        if (unifiedNativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(unifiedNativeAd.icon!!.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        // A rating such as 4.5 becomes 4.5f on the bar. A null rating hides the bar.
        if (unifiedNativeAd.starRating == null) {
            adView.starRatingView.visibility = View.GONE
        } else {
            (adView.starRatingView as RatingBar).rating = unifiedNativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        adView.setNativeAd(unifiedNativeAd)
        // Clearing first means the container holds only this ad view, even after repeated loads.
        adContainer.removeAllViews()
        adContainer.addView(adView)
        adView.bringToFront()
        adContainer.invalidate()
    }
}

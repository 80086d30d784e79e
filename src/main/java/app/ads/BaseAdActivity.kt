/*
 * Base activity that fills caller-supplied LinearLayouts with ads, picking a source for each ad
 * slot from AppUtils.getAdConfig. A slot can use a Google Mobile Ads banner or native load, or a
 * custom ad taken from the Category list that AdsInit supplies. loadBottomBanner and
 * loadLargeNative read the slot config and dispatch; the Google banner paths call loadCustomBanner
 * when their load fails. The custom paths end in showCustomBanner or showCustomNative, which
 * inflate a layout, fill it from the Category, load its images with Glide and attach click
 * listeners. Subclasses may set realmDatabase, which onDestroy closes only if it was initialized.
 */
package app.ads

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.dorrivan.allshowsguideapps.MyApp
import com.dorrivan.allshowsguideapps.R
import com.dorrivan.allshowsguideapps.common.AdsInit
import com.dorrivan.allshowsguideapps.common.CustomUtility
import com.dorrivan.allshowsguideapps.modelApp.Category

import com.google.gson.JsonSyntaxException

import io.realm.Realm

import java.util.Random

import ads.imagecache.AdLoadCallback
import app.ads.dialog.AppUtils

/**
 * Abstract, so each screen subclasses it and calls the load methods with its own containers; the
 * activity itself serves as the Context for AdView, AdLoader, the dialog and the click listeners.
 */
abstract class BaseAdActivity : AppCompatActivity() {
    /**
     * Never assigned here, so a subclass must set it before use; the isInitialized check in
     * onDestroy keeps a subclass that never opens it from throwing
     * UninitializedPropertyAccessException.
     */
    lateinit var realmDatabase: Realm
    /**
     * Null until showLoadingDialog runs; nothing in this class dismisses it.
     */
    var loadingDialog: Dialog? = null
    public override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the Realm stays open through the whole lifecycle of the
        // activity.
        if (this::realmDatabase.isInitialized) {
            realmDatabase.close()
        }
    }

    /**
     * Each call builds a new Dialog and overwrites loadingDialog, so an earlier dialog that is
     * still showing loses its only reference here.
     */
    fun showLoadingDialog() {
        loadingDialog = Dialog(this, R.style.dialogTheme)
        // Window features must be requested before setContentView below; requesting one after
        // content is added throws.
        loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Non-cancelable, so neither the back key nor a tap outside the dialog closes it.
        loadingDialog?.setCancelable(false)
        loadingDialog?.setContentView(R.layout.dialog_loading_layout)
        loadingDialog?.show()
    }

    /**
     * Fetches the custom ad list from AdsInit and, when AdsRequest reports success through
     * onLoaded, passes one Category to showCustomNative; onFailed does nothing, so the layout
     * keeps whatever it held before.
     */
    open fun loadCustomNative(context: Context, layout: LinearLayout) {
        val adsInit = AdsInit()
        val arrayListAds = adsInit.mAdsList(context)
        if (arrayListAds != null) {
            adsInit.AdsRequest(context, arrayListAds, object : AdLoadCallback {
                override fun onLoaded(arrayList: ArrayList<String>, i: Int) {
                    Log.e("--------> ", "Ads--Loaded-1->")
                    // Index i from the callback is applied to arrayListAds, the list that was
                    // requested, not to the callback's own arrayList.
                    val category = arrayListAds[i] as Category
                    showCustomNative(layout, category)
                }

                override fun onFailed() {}
            })
        } else {
            // Reached only when the first mAdsList call returned null and a network is available;
            // the list is then requested again and a random entry is shown.
            if (AppUtils.isNetworkAvailable(context)) {
                val arrayList2 = adsInit.mAdsList(context)
                adsInit.AdsRequest(context, arrayList2, object : AdLoadCallback {
                    override fun onLoaded(arrayList: ArrayList<String>, i: Int) {
                        // The random bound is the callback list's size but the element comes from
                        // arrayList2; for example, a callback list of 3 gives an index from 0 to
                        // 2. An empty callback list makes nextInt throw IllegalArgumentException.
                        val category = arrayList2!![Random().nextInt(arrayList.size)] as Category
                        showCustomNative(layout, category)
                    }

                    override fun onFailed() {}
                })
            }
        }
    }

    /**
     * ADAPTIVE BANNER
     */
    fun loadAdaptiveBanner(BANNER_ID: String, adlayout: LinearLayout) {
        // The AdView is added to the container before the load starts, so it takes space in the
        // layout while the request is pending.
        val adView = AdView(this)
        adlayout.addView(adView)
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = adlayout.width.toFloat()
        // The container width is still 0 before its first layout pass, for example when this is
        // called from onCreate, so the full screen width is used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Pixels are converted to dp for the adaptive size call; for example, 1080 px at density
        // 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        adView.adSize = adSize
        adView.adUnitId = BANNER_ID
        adView.loadAd(AdRequest.Builder().build())
        // On a failed load the AdView is removed and loadCustomBanner fills the same container,
        // using the application instance as its Context; a successful load needs no action because
        // the view is already attached.
        adView.adListener = object : AdListener() {

            override fun onAdFailedToLoad(i: Int) {
                adlayout.removeAllViews()
                loadCustomBanner(MyApp.myAppInstant, adlayout)
            }

            override fun onAdLoaded() {}
        }
    }

    /**
     * LARGE_BANNER
     */
    fun loadLargeBanner(BANNER_ID: String, adlayout: LinearLayout) {
        try {
            // Skips the load for an activity that is finishing. Unlike the adaptive banner, the
            // AdView is attached only in onAdLoaded, so the container keeps its previous content
            // until an ad arrives.
            if (!isFinishing) {
                val adView = AdView(this)
                adView.adSize = AdSize.LARGE_BANNER
                adView.adUnitId = BANNER_ID
                adView.loadAd(AdRequest.Builder().build())
                adView.adListener = object : AdListener() {

                    override fun onAdLoaded() {
                        adlayout.removeAllViews()
                        adlayout.visibility = View.VISIBLE
                        adlayout.addView(adView)
                    }

                    override fun onAdFailedToLoad(i: Int) {
                        adlayout.removeAllViews()
                        loadCustomBanner(MyApp.myAppInstant, adlayout)
                    }
                }
            }
        } catch (resources: Resources.NotFoundException) {
            resources.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * CUSTOM BANNER
     */
    open fun loadCustomBanner(context: Context, layout: LinearLayout) {
        // Works like loadCustomNative, but the first path renders only when the success list is
        // non-empty, and both paths log their failures.
        val adsInit = AdsInit()
        var arrayListAds = adsInit.mAdsList(context)
        if (arrayListAds != null) {
            Log.e(
                "--------> ",
                "Ads--ShowCustomBanner--arrayListAds-->" + arrayListAds.size
            )
            // Fixed reference to the requested list, which the callback indexes with i.
            val finalArrayListAds1 = arrayListAds
            Log.e(
                "--------> ",
                "Ads--finalArrayListAds1--finalArrayListAds1-->" + finalArrayListAds1.size
            )
            adsInit.AdsRequest(context, arrayListAds, object : AdLoadCallback {
                override fun onLoaded(arrayList: ArrayList<String>, i: Int) {
                    Log.e("--------> ", "Ads--Loaded-1->")
                    // An empty success list shows nothing; otherwise i picks from
                    // finalArrayListAds1, so i must lie within that list.
                    if (arrayList.size > 0) {
                        val category = finalArrayListAds1[i] as Category
                        showCustomBanner(layout, category)
                    }
                }

                override fun onFailed() {
                    Log.e("CustomBanner", "Failed == if==")
                }
            })
        } else if (AppUtils.isNetworkAvailable(context)) {
            val finalFinalArrayListAds = adsInit.mAdsList(context)
            // After this assignment, arrayListAds and finalFinalArrayListAds refer to the same
            // list, so the random index below stays within it; for example, 5 entries give an
            // index from 0 to 4, and an empty list makes nextInt throw.
            arrayListAds = finalFinalArrayListAds
            adsInit.AdsRequest(context, finalFinalArrayListAds, object : AdLoadCallback {
                override fun onLoaded(arrayList: ArrayList<String>, i: Int) {
                    val category = finalFinalArrayListAds!![Random().nextInt(arrayListAds.size)] as Category

                    showCustomBanner(layout, category)
                }


                override fun onFailed() {
                    Log.e("CustomBanner", "Failed == else ==")
                }
            })
        }
    }

    /**
     * LARGE_NATIVE
     */
    fun loadLargeNative(layout: LinearLayout, tamplate_view: TemplateView) {
        // values[0] names the source for the Large_Native slot and values[1] holds the unit id
        // where one is needed. A source that matches no branch, including NO_DATA_FOUND, leaves
        // both views untouched.
        val values = AppUtils.getAdConfig("Large_Native", 0, false)
        when (values[0]) {
            "Google" -> {
                // Google path: the TemplateView is hidden and the native ad is handed to
                // NativeAdRenderer with layout as its container, while FallbackBannerListener
                // receives the load events.
                tamplate_view.visibility = View.GONE
                layout.visibility = View.VISIBLE
                // checkNotNull throws IllegalStateException when the config has no unit id for
                // this source.
                val adUnitId = checkNotNull(values[1])
                val adLoader = AdLoader.Builder(this, adUnitId)
                    .forUnifiedNativeAd(NativeAdRenderer(this, layout))
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .withAdListener(FallbackBannerListener(this, layout))
                    .build()
                // addTestDevice marks that single hashed device id as a test device, so that
                // device receives test ads.
                adLoader.loadAd(AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build())
            }
            "Google_Native_Tamplate" -> {
                // Both views start hidden here; NativeAdLoadedCallback and BannerAdListener are
                // given the views, so any change to their visibility happens in those classes.
                tamplate_view.visibility = View.GONE
                layout.visibility = View.GONE
                val adLoader = AdLoader.Builder(this, values[1])
                    .forUnifiedNativeAd(NativeAdLoadedCallback(this, tamplate_view))
                    .withAdListener(BannerAdListener(this, tamplate_view, layout))
                    .build()
                adLoader.loadAd(AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build())
            }
            "CUSTOM" -> {
                // CUSTOM draws from the Category list, so no unit id is read.
                tamplate_view.visibility = View.GONE
                layout.visibility = View.VISIBLE
                loadCustomNative(MyApp.myAppInstant, layout)
            }
            "Large_Banner" -> {
                tamplate_view.visibility = View.GONE
                layout.visibility = View.VISIBLE
                // A large banner is shown in the native slot's layout, and it falls back to a
                // custom banner on failure.
                loadLargeBanner(checkNotNull(values[1]), layout)
            }
            "NO_DATA_FOUND" -> {}
        }
    }

    /**
     * CUSTOM NATIVE
     */
    open fun showCustomNative(layout: LinearLayout, data: Category) {
        // The container is cleared first, so repeated calls replace the card instead of stacking
        // cards. inflate with attachToRoot false takes its LayoutParams from layout. addView runs
        // after the try, so a partly filled card is still added if a step throws.
        layout.visibility = View.VISIBLE
        layout.removeAllViews()
        val layoutInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.custom_native, layout, false)
        val icon = view.findViewById<ImageView>(R.id.ad_app_icon)
        val image = view.findViewById<ImageView>(R.id.ad_image)
        val title: AppCompatTextView = view.findViewById<View>(R.id.ad_headline) as AppCompatTextView
        val body: AppCompatTextView = view.findViewById<View>(R.id.ad_body) as AppCompatTextView
        val install: AppCompatButton =
            view.findViewById<View>(R.id.ad_call_to_action) as AppCompatButton
        val Ad_Layout = view.findViewById<RelativeLayout>(R.id.Ad_Layout)
        try {
            title.text = data.app_name
            body.text = data.app_content
            // A Category whose app_package equals CustomUtility.GameZop or CustomUtility.Qureka
            // hides the icon and gets a Play Now label; any other package shows the icon and an
            // Install label.
            if (data.app_package.equals(CustomUtility.GameZop)) {
                icon.visibility = View.GONE
                install.text = "Play Now"
            } else if (data.app_package.equals(CustomUtility.Qureka)) {
                icon.visibility = View.GONE
                install.text = "Play Now"
            } else {
                icon.visibility = View.VISIBLE
                install.text = "Install"
            }
            Log.e(
                "---------",
                "ZXZZXZXZX--BAnner--->  " + CustomUtility.SS_Primary + data.app_banner
            )
            // Image URLs are CustomUtility.SS_Primary followed by the Category's path.
            // skipMemoryCache keeps the bitmaps out of Glide's memory cache, so repeat loads are
            // served from the disk cache; only the banner image reports to ImageLoadListener.
            Glide.with(MyApp.myAppInstant)
                .load(CustomUtility.SS_Primary + data.app_banner)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                .listener(ImageLoadListener())
                .into(image)
            Glide.with(MyApp.myAppInstant)
                .load(CustomUtility.SS_Primary + data.app_image)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                .into(icon)
            // All four click targets share GameRouteClickListener with the same Category and
            // differ only by codes 0 to 3: card, button, icon and image.
            Ad_Layout.setOnClickListener(GameRouteClickListener(0, this, data))
            install.setOnClickListener(GameRouteClickListener(1, this, data))
            icon.setOnClickListener(GameRouteClickListener(2, this, data))
            image.setOnClickListener(GameRouteClickListener(3, this, data))
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        layout.addView(view)
    }

    /**
     * CUSTOM BANNER
     */
    open fun showCustomBanner(layout: LinearLayout, data: Category) {
        // The container is not cleared here; the banner fallbacks in loadAdaptiveBanner and
        // loadLargeBanner clear it before calling loadCustomBanner. addView is inside the try, so
        // nothing is added if any step throws.
        try {
            layout.visibility = View.VISIBLE
            val layoutInflater =
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = layoutInflater.inflate(R.layout.custom_banner, layout, false)
            Log.e(
                "===========",
                "XXXXXXXXXXX===data.app_package==> " + data.app_package
            )
            // The two special packages show only the full game_ads image, and its click goes to
            // GameLaunchClickListener with code 0 or 1; the Category is not passed to that
            // listener.
            if (data.app_package.equals(CustomUtility.GameZop)) {
                view.findViewById<RelativeLayout>(R.id.layout_ads).visibility =
                    View.GONE
                view.findViewById<AppCompatImageView>(R.id.game_ads).visibility = View.VISIBLE
                Glide.with(MyApp.myAppInstant)
                    .load(CustomUtility.SS_Primary + data.app_image)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                    .into(view.findViewById<AppCompatImageView>(R.id.game_ads))
                view.findViewById<AppCompatImageView>(R.id.game_ads)
                    .setOnClickListener(GameLaunchClickListener(0, this))
            } else if (data.app_package.equals(CustomUtility.Qureka)) {
                Log.e(
                    "-------",
                    "@@@@@@@@@----> " + CustomUtility.SS_Primary + data.app_image
                )
                view.findViewById<RelativeLayout>(R.id.layout_ads).visibility =
                    View.GONE
                view.findViewById<AppCompatImageView>(R.id.game_ads).visibility = View.VISIBLE
                Glide.with(MyApp.myAppInstant)
                    .load(CustomUtility.SS_Primary + data.app_image)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                    .into(view.findViewById<AppCompatImageView>(R.id.game_ads))
                view.findViewById<AppCompatImageView>(R.id.game_ads)
                    .setOnClickListener(GameLaunchClickListener(1, this))
            } else {
                // Any other package gets the app card: title and content text, an icon from
                // SS_Primary plus app_image, and PlayStoreClickListener with codes 0 to 2 for the
                // container, the button and the icon.
                view.findViewById<AppCompatImageView>(R.id.game_ads).visibility = View.GONE
                val layout_ads = view.findViewById<RelativeLayout>(R.id.layout_ads)
                layout_ads.visibility = View.VISIBLE
                val icon = view.findViewById<ImageView>(R.id.native_icon_view)
                val primary_text = view.findViewById<TextView>(R.id.native_ad_title)
                val secondary_text = view.findViewById<TextView>(R.id.native_ad_social_context)
                val install = view.findViewById<Button>(R.id.native_ad_call_to_action)
                // This is the same layout_ads view that was fetched above, so a click anywhere on
                // that container uses code 0.
                val choises = view.findViewById<RelativeLayout>(R.id.layout_ads)
                layout.visibility = View.VISIBLE
                primary_text.text = data.app_name
                secondary_text.text = data.app_content
                // The button background is replaced with the btn_ad drawable, whatever the
                // inflated layout declares.
                install.background = ContextCompat.getDrawable(this, R.drawable.btn_ad)
                Log.e(
                    "BannerNativeCustom",
                    "XXXXXXXXXX====> " + data.app_image
                )
                Log.e(
                    "BannerNativeCustom",
                    "XXXXXXXXXX====> " + CustomUtility.SS_Primary + data.app_image
                )
                Glide.with(MyApp.myAppInstant)
                    .load(CustomUtility.SS_Primary + data.app_image)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                    .into(icon)
                choises.setOnClickListener(PlayStoreClickListener(0, this, data))
                install.setOnClickListener(PlayStoreClickListener(1, this, data))
                icon.setOnClickListener(PlayStoreClickListener(2, this, data))
            }
            layout.addView(view)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * SHOW BANNER BASED FROM ADS LOCATION
     * ex :1. Bottom_Banner,2.Large_Banner etc.
     */
    fun loadBottomBanner(adlayout: LinearLayout) {
        // Google and Adeptive_Banner both lead to the adaptive banner. Any value that matches no
        // branch, such as NO_DATA_FOUND, loads nothing, and the container stays as it was.
        val values = AppUtils.getAdConfig("Bottom_Banner", 0, false)
        when (values[0]) {
            "Google", "Adeptive_Banner" -> loadAdaptiveBanner(checkNotNull(values[1]), adlayout)
            "CUSTOM" -> loadCustomBanner(MyApp.myAppInstant, adlayout)
            "Large_Banner" -> loadLargeBanner(checkNotNull(values[1]), adlayout)
            "NO_DATA_FOUND" -> {}
        }
    }
}

/*
 * A splash screen that waits up to a fixed number of 250 ms ticks for an ad and then opens
 * StarTipMainActivity. onCreate reads stored settings and picks one of two paths: with a stored ad
 * status it loads the splash ad at once and starts polling; otherwise it polls while it fetches ad
 * data, and loads the ad only when that data is ready. The poll shows a Google interstitial as
 * soon as it has loaded, keeps retrying the custom ad list, and when the budget runs out either
 * shows the prepared custom dialog or opens the main screen. openMainActivity and onDestroy both
 * remove any pending poll.
 */
package com.dorrivan.allshowsguideapps.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import ads.imagecache.AdLoadCallback
import app.guide.ads.callbacks.AdsEventListener
import app.guide.ads.callbacks.AdsReadyCallback
import app.guide.ads.callbacks.AdsStartedListener
import app.ads.AppConfig
import app.ads.BaseAdActivity
import app.ads.dialog.AppUtils
import app.ads.dialog.SplashAdCallback
import app.ads.dialog.SplashAdCancelListener
import app.ads.dialog.SplashAdCloseListener
import app.main.ads.callback.AdFinishedCallback

import com.dorrivan.allshowsguideapps.MyApp
import com.dorrivan.allshowsguideapps.R
import com.dorrivan.allshowsguideapps.common.AdsInit
import com.dorrivan.allshowsguideapps.common.CustomUtility
import com.dorrivan.allshowsguideapps.database.DatabaseGuide
import com.dorrivan.allshowsguideapps.modelApp.Category

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.AdRequest

import io.realm.Realm

import java.util.Collections

class StarTipSplashActivity : BaseAdActivity() {
    /**
     * Handler() with no arguments binds to the looper of the constructing thread, which for an
     * activity is the main thread, so the poll runs on the UI thread.
     */
    var handler: Handler = Handler()
    /**
     * Set only by the "Google" branch of loadSplashAd; while it is null the poll skips the loaded
     * check.
     */
    private var googleInterstitial: InterstitialAd? = null
    /**
     * Built by showCustomInterstitial but not shown there; only the poll shows it, once the wait
     * budget is spent.
     */
    var customDialog: Dialog? = null
    var customDialogShown = false
    /**
     * Set when the config selects CUSTOM; lets the poll call showCustomAds again on later ticks.
     */
    var customAdsEnabled = false
    /**
     * Becomes true once a non-empty ad list comes back, which stops the poll's retries.
     */
    private var adsListLoaded = false
    /**
     * With maxWaitTicks 32, the runs with waitCount 1 to 31 repost themselves, and the 32nd run,
     * about 8 s after the first post, ends the wait; 40 gives about 10 s.
     */
    var waitCount: Int = 1
    var maxWaitTicks: Int = 0

    /**
     * Runs every 250 ms and decides each tick whether to show an ad, keep waiting or leave the
     * splash.
     */
    val object_pollRunnable: Runnable = object : Runnable {
        override fun run() {

            // Show the Google interstitial as soon as it reports loaded
            val interstitial = googleInterstitial
            if (null != interstitial) {
                var isLoaded = false
                try {
                    // A RemoteException is logged and counted as not loaded, so polling goes on.
                    isLoaded = interstitial.isLoaded
                } catch (e: RemoteException) {
                    Log.e("StarTipSplashActivity", "#007 Could not call remote method.", e)
                }
                if (isLoaded) {
                    // After showing the ad it returns without reposting, so the poll ends here;
                    // nothing in this class reposts it.
                    interstitial.show()
                    waitCount += 1
                    return
                }
            }

            if (waitCount < maxWaitTicks) {
                // Retries the custom list on every tick until a non-empty list arrives.
                if (customAdsEnabled && !adsListLoaded) {
                    showCustomAds()
                }
                handler.postDelayed(this, 250)
            } else {
                // Once the budget is spent, a prepared dialog is shown only if the activity is
                // still alive; its close and cancel listeners then finish the flow. Otherwise the
                // main screen opens directly.
                if (customDialogShown) {
                    if (!isFinishing && null != customDialog) {
                        customDialog!!.show()
                    } else {
                        openMainActivity()
                    }
                } else {
                    openMainActivity()
                }
            }
            waitCount += 1
        }
    }

    /**
     * Without a network it leaves the splash at once. An empty list leaves adsListLoaded false, so
     * the poll retries on the next tick.
     */
    fun showCustomAds() {
        if (AppUtils.isNetworkAvailable(this@StarTipSplashActivity)) {
            try {
                var adsList: ArrayList<Category> = AdsInit().mAdsList(this@StarTipSplashActivity)
                if (adsList.size > 0) {
                    adsListLoaded = true
                    for (item: Category in adsList) Log.e("===item====","xxxxxxxxxx"+item.getApp_package())
                    // Shuffles so the ad picked from the same candidates varies between launches.
                    Collections.shuffle(adsList)
                    AdsInit().AdsRequest(this@StarTipSplashActivity, adsList, object :
                        AdLoadCallback {
                        override fun onFailed() {
                            openMainActivity()
                        }

                        override fun onLoaded(categories: ArrayList<String>, pos: Int) {
                            // pos indexes the shuffled adsList, which is the same list passed to
                            // AdsRequest.
                            val category = adsList[pos]
                            showCustomInterstitial(this@StarTipSplashActivity, object : AdFinishedCallback {
                                override fun onFinished() {
                                    openMainActivity()
                                }
                            }, category)
                        }
                    })
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else openMainActivity()
    }

    /**
     * Prepares the dialog without showing it. Without a network it calls onAdFinished at once
     * instead.
     */
    fun showCustomInterstitial(context: Context, onAdFinished: AdFinishedCallback, data: Category) {
        if (AppUtils.isNetworkAvailable(context)) {
            val dialog = Dialog(context)
            customDialog = dialog
            dialog.setContentView(R.layout.dialog_custom_ads)
            dialog.window?.setBackgroundDrawableResource(R.color.dialogbg)
            dialog.setCanceledOnTouchOutside(false)
            // Back press cancels the dialog and reaches onAdFinished through
            // SplashAdCancelListener; touches outside do not.
            dialog.setCancelable(true)
            dialog.findViewById<ImageView>(R.id.ads_close)
                .setOnClickListener(SplashAdCloseListener(this, onAdFinished))
            val adsButton: Button = dialog.findViewById<AppCompatButton>(R.id.ads_btn)
            dialog.setOnCancelListener(SplashAdCancelListener(onAdFinished))
            val bannerView: ImageView = dialog.findViewById(R.id.ads_banner)
            val iconView: ImageView = dialog.findViewById(R.id.ads_icon)
            val iconCard: FrameLayout = dialog.findViewById<CardView>(R.id.card_icon)
            val titleView: TextView = dialog.findViewById<AppCompatTextView>(R.id.ads_title)
            val contentView: TextView = dialog.findViewById<AppCompatTextView>(R.id.ads_content)
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(DisplayMetrics())
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            titleView.text = data.getApp_name()
            contentView.text = data.getApp_content()
            // SS_Primary may have been replaced in onCreate by the stored custom ad URL.
            val bannerUrl = CustomUtility.SS_Primary + data.getApp_banner()
            // The packages matching GameZop or Qureka hide the icon card and read "Play Now"; any
            // other package shows the icon and "Install".
            if (data.getApp_package().equals(CustomUtility.GameZop)) {
                iconCard.visibility = View.GONE
                adsButton.text = "Play Now"
            } else if (data.getApp_package().equals(CustomUtility.Qureka)) {
                iconCard.visibility = View.GONE
                adsButton.text = "Play Now"
            } else {
                iconCard.visibility = View.VISIBLE
                adsButton.text = "Install"
            }
            adsButton.background = context.getDrawable(R.drawable.btn_ad)
            if (!isFinishing) {
                // Skipped once the activity is finishing. It loads through the application context
                // with disk caching only, bypassing the memory cache.
                Glide.with(MyApp.myAppInstant).load(bannerUrl).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(bannerView)
                Glide.with(MyApp.myAppInstant).load(CustomUtility.SS_Primary + data.getApp_image())
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(iconView)
            }
            // The layout, button, icon and banner all open the same store page.
            dialog.findViewById<RelativeLayout>(R.id.Ad_Layout)
                .setOnClickListener { openAdvertisedApp(context, data) }
            adsButton.setOnClickListener { openAdvertisedApp(context, data) }
            iconView.setOnClickListener { openAdvertisedApp(context, data) }
            bannerView.setOnClickListener { openAdvertisedApp(context, data) }
            // Tells the poll a dialog is ready to show when the wait ends.
            customDialogShown = true
        } else {
            onAdFinished.onFinished()
        }
    }

    // Opens the store page of the advertised app
    private fun openAdvertisedApp(context: Context, data: Category) {
        // The market: scheme with details?id= hands the package name to a store app.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + data.getApp_package())))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startip_splash)
        try {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The getRealmValue lookups below read from this default Realm instance.
        realmDatabase = Realm.getDefaultInstance()

        val databaseGuide = DatabaseGuide(MyApp.myAppInstant)
        // A stored custom ad URL, when present, overrides the image URL prefix.
        if (databaseGuide.getResponse(CustomUtility.CustomAdurl_ID) != null)
            CustomUtility.SS_Primary = databaseGuide.getResponse(CustomUtility.CustomAdurl_ID)

        val adStatus = AppUtils.getRealmValue(realmDatabase, 3)
        // Both the literal string "null" and "NO_DATA_FOUND" count as no stored status and select
        // the fetch path.
        if (adStatus != "null" && adStatus != "NO_DATA_FOUND") {
            // Realm values 4 to 7 are copied into AppConfig only on this path.
            AppConfig.game1Link = AppUtils.getRealmValue(realmDatabase, 4)
            AppConfig.game2Link = AppUtils.getRealmValue(realmDatabase, 5)
            AppConfig.liveTvLink = AppUtils.getRealmValue(realmDatabase, 7)
            AppConfig.game3Link = AppUtils.getRealmValue(realmDatabase, 6)

            // Config is already local, so the shorter 32-tick budget applies.
            maxWaitTicks = 32

            (MyApp.myAppInstant).getAdsManager().addCallback(AdsEventListener())
            loadSplashAd()

            // Starts the poll 100 ms later than the other path, after the ad value is read.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    AppUtils.getAdValue("Splsh_ad", "Ironsrc")
                    handler.postDelayed(object_pollRunnable, 250)
                }
            }, 100)
        } else {
            // The poll starts at once while fetchAdsData runs. If onReady never fires, no ad is
            // loaded and the poll simply times out into the main screen.
            maxWaitTicks = 40
            handler.postDelayed(object_pollRunnable, 250)

            AppUtils.fetchAdsData(object : AdsReadyCallback {
                override fun onReady() {
                    AppUtils.getAdValue("Splsh_ad", "Ironsrc")
                    loadSplashAd()
                    MyApp.myAppInstant!!.getAdsManager().addCallback(AdsStartedListener())
                }
            })
        }


    }

    public fun loadSplashAd(){
        // The first element names the ad source and the second holds the Google unit id. Any other
        // source leaves nothing to show, so the poll times out.
        val ARR_Ads = AppUtils.getAdConfig("Splsh_ad", 0, true)
        when (ARR_Ads[0]) {
            "CUSTOM" -> {
                customAdsEnabled = true
                showCustomAds()
            }
            "Google" -> {
                val googleAd = ARR_Ads[1]
                // A null unit id skips the Google load, leaving googleInterstitial null.
                if (null != googleAd) {
                    googleInterstitial = InterstitialAd(this@StarTipSplashActivity)
                    googleInterstitial!!.adUnitId = googleAd
                    val adRequest = AdRequest.Builder().build()
                    googleInterstitial!!.loadAd(adRequest)
                    googleInterstitial!!.adListener = SplashAdCallback(this@StarTipSplashActivity)
                }
            }
        }
    }

    fun openMainActivity() {
        // Removing the pending poll keeps a later tick from showing the dialog or starting the
        // main screen a second time.
        handler.removeCallbacks(object_pollRunnable)
        val intent = Intent(this@StarTipSplashActivity, StarTipMainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a queued poll from running against a destroyed activity.
        handler.removeCallbacks(object_pollRunnable)
    }

}

/*
 * Shows a start screen that sends the user either to a menu screen or to one of two configured
 * game links, with a full-screen ad step in between. Each button gets a StartClickListener with an
 * action code. Codes 0 to 2 record the choice in gameSelected and selectedGame, then call
 * showFullScreenAd. That method reads an ad configuration and then navigates at once, loads a
 * Google interstitial, or builds a custom ad dialog. The paths shown here that skip or finish the
 * ad end in openNextScreen, which reads those two fields, so they are set before the ad step
 * starts. AppConfig.loadCount is shared state that the ad step resets or increments.
 */
package com.dorrivan.allshowsguideapps.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.ads.AppConfig
import app.ads.BaseAdActivity
import app.ads.dialog.AppUtils
import app.ads.dialog.StartAdCallback
import app.ads.dialog.StartAdCancelListener
import app.ads.dialog.StartAdCloseListener
import com.google.android.ads.nativetemplates.TemplateView
import com.dorrivan.allshowsguideapps.MyApp
import com.dorrivan.allshowsguideapps.R
import com.dorrivan.allshowsguideapps.common.AdsInit
import com.dorrivan.allshowsguideapps.common.CustomUtility
import ads.imagecache.AdLoadCallback
import app.main.ads.callback.AdFinishedCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import app.ads.GameRouteClickListener
import java.util.Collections

class StarTipStartActivity : BaseAdActivity() {

    companion object {
        /**
         * Index of the ad type label within the array returned by AppUtils.getAdConfig.
         */
        const val defaultIndex = 0

        /**
         * Picks the ad path from the first entry returned for the Full_Screen placement, the
         * current AppConfig.loadCount and showAd. A first entry that matches none of the four
         * labels does nothing, so the user stays on this screen.
         */
        fun showFullScreenAd(activity: StarTipStartActivity, showAd: Boolean) {
            val adConfig = AppUtils.getAdConfig("Full_Screen", AppConfig.loadCount, showAd)
            when (adConfig[defaultIndex]) {
                "DEFAULT" -> {
                    // DEFAULT resets the counter to 1 and navigates with no ad.
                    AppConfig.loadCount = 1
                    activity.openNextScreen()
                }
                "NO_DATA_FOUND" -> {
                    // NO_DATA_FOUND raises the counter by one before navigating, so a count of 1
                    // is passed as 2 on the next call.
                    AppConfig.loadCount++
                    activity.openNextScreen()
                }
                "CUSTOM" -> {
                    // showCustomAd calls openNextScreen itself when offline, when no ad list comes
                    // back, or when the ad request fails.
                    activity.showCustomAd()
                }
                "Google" -> {
                    // The counter is reset before loading, as in the DEFAULT branch.
                    AppConfig.loadCount = 1
                    // second entry holds the interstitial ad unit id
                    val ad_key = adConfig[1]
                    // With a null id no ad is loaded and nothing navigates from this branch.
                    if (ad_key != null) {
                        activity.showLoadingDialog()
                        val mInterstitialAd = InterstitialAd(activity)
                        mInterstitialAd.adUnitId = ad_key
                        mInterstitialAd.loadAd(AdRequest.Builder().build())
                        // The listener gets both this activity and the ad object, and is set after
                        // loadAd has been called.
                        mInterstitialAd.adListener = StartAdCallback(activity, mInterstitialAd)
                    }
                }
            }
        }

    }

    /**
     * Maps an action code fixed at construction to a screen action: 0 is the main button, 1 and 2
     * are the game buttons, and 3 is back.
     */
    class StartClickListener(private val action: Int, private val activity: StarTipStartActivity) : View.OnClickListener {

        override fun onClick(view: View) {
            when (action) {
                0 -> {
                    // With gameSelected false, openNextScreen starts StarTipMenuActivity. This
                    // button passes showAd false, while the game buttons pass true.
                    activity.gameSelected = false
                    showFullScreenAd(activity, false)
                }
                1 -> {
                    // selectedGame is set before showFullScreenAd because openNextScreen reads it
                    // after the ad step.
                    activity.selectedGame = "game1"
                    activity.gameSelected = true
                    showFullScreenAd(activity, true)
                }
                2 -> {
                    activity.selectedGame = "game2"
                    activity.gameSelected = true
                    showFullScreenAd(activity, true)
                }
                3 -> {
                    activity.onBackPressed()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Read by openNextScreen: true routes to a game link, false to the menu.
     */
    var gameSelected: Boolean = false
    /**
     * Any value other than game1 routes to game2Link.
     */
    var selectedGame: String = "game1"
    /**
     * Assigned in showCustomAd only when a custom ad is shown; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customInterstial: Dialog

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_startip_start)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        loadLargeNative(findViewById<LinearLayout>(R.id.adsContainers), findViewById<TemplateView>(R.id.admob_template_second))
        loadBottomBanner(findViewById<LinearLayout>(R.id.bottom_ad_second))
        findViewById<LinearLayout>(R.id.btn_lets_go).setOnClickListener(StartClickListener(0, this))
        // A game button is visible only if its link contains the substring http; an empty link or
        // any other value hides it.
        if (AppConfig.game2Link.isEmpty()) {
            findViewById<View>(R.id.btn_game_img2).visibility = View.GONE
        } else if (AppConfig.game2Link.contains("http")) {
            findViewById<View>(R.id.btn_game_img2).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.btn_game_img2).visibility = View.GONE
        }
        // Same rule for the first game button, using game1Link.
        if (AppConfig.game1Link.isEmpty()) {
            findViewById<View>(R.id.btn_game_img).visibility = View.GONE
        } else if (AppConfig.game1Link.contains("http")) {
            findViewById<View>(R.id.btn_game_img).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.btn_game_img).visibility = View.GONE
        }
        // Listeners are attached even to hidden buttons, but GONE views receive no clicks.
        findViewById<LinearLayout>(R.id.btn_game_img).setOnClickListener(StartClickListener(1, this))
        findViewById<LinearLayout>(R.id.btn_game_img2).setOnClickListener(StartClickListener(2, this))
        findViewById<AppCompatImageView>(R.id.btn_action_back).setOnClickListener(StartClickListener(3, this))
    }

    /**
     * Opens game1Link or game2Link through AppUtils.openLink when a game was chosen, and otherwise
     * starts StarTipMenuActivity.
     */
    fun openNextScreen() {
        if (gameSelected) {
            if (selectedGame == "game1") {
                AppUtils.openLink(this, AppConfig.game1Link)
            } else {
                AppUtils.openLink(this, AppConfig.game2Link)
            }
        } else {
            startActivity(Intent(this, StarTipMenuActivity::class.java))
        }
    }

    /**
     * Shows a house ad dialog built from an entry of the AdsInit list. When offline or when the
     * list is null, it goes straight to openNextScreen.
     */
    fun showCustomAd() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                val adsList = AdsInit().mAdsList(this)
                if (adsList != null) {
                    // Shuffling changes which entry a position refers to. onLoaded indexes into
                    // this same shuffled list, not into the list it receives.
                    Collections.shuffle(adsList)
                    AdsInit().AdsRequest(this, adsList, object : AdLoadCallback {
                        override fun onLoaded(list: ArrayList<String>, position: Int) {
                            Log.e("--------> ", "Ads--Loaded-1->")
                            // The entry at position supplies the title, text, images and package
                            // used below.
                            val subList = adsList[position]
                            // This callback is not stored. apply runs the dialog setup on it at
                            // once, and inside that block this refers to it, so the close and
                            // cancel listeners receive it and can call onFinished.
                            object : AdFinishedCallback {
                                override fun onFinished() {
                                    Log.e("---2-------> ", "XXXXXXXXXXXXX----> ")
                                    openNextScreen()
                                }
                            }.apply {
                                // The network is checked again when the ad loads. If offline, the
                                // dialog block is skipped and onFinished navigates straight on.
                                if (AppUtils.isNetworkAvailable(this@StarTipStartActivity)) {
                                    customInterstial = Dialog(this@StarTipStartActivity)
                                    customInterstial.setContentView(R.layout.dialog_custom_ads)
                                    customInterstial.window?.setBackgroundDrawableResource(R.color.dialogbg)
                                    customInterstial.setCanceledOnTouchOutside(false)
                                    // Back can dismiss the dialog, but a tap outside cannot; a
                                    // cancel reaches StartAdCancelListener.
                                    customInterstial.setCancelable(true)
                                    customInterstial.findViewById<ImageView>(R.id.ads_close).setOnClickListener(StartAdCloseListener(this@StarTipStartActivity, this))
                                    val startAd = customInterstial.findViewById<Button>(R.id.ads_btn)
                                    customInterstial.setOnCancelListener(StartAdCancelListener(this))
                                    val mAdBanner = customInterstial.findViewById<ImageView>(R.id.ads_banner)
                                    val mAdIcon = customInterstial.findViewById<ImageView>(R.id.ads_icon)
                                    val mCardIcon = customInterstial.findViewById<CardView>(R.id.card_icon)
                                    val mAdTitle = customInterstial.findViewById<TextView>(R.id.ads_title)
                                    val mAdText = customInterstial.findViewById<TextView>(R.id.ads_content)
                                    val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                                    val metrics = DisplayMetrics()
                                    display.getMetrics(metrics)
                                    // Stretches the dialog window to fill the screen in both
                                    // directions.
                                    customInterstial.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                    mAdTitle.text = subList.app_name
                                    mAdText.text = subList.app_content
                                    val bannerImage = CustomUtility.SS_Primary + subList.app_banner
                                    val iconImage = CustomUtility.SS_Primary + subList.app_image
                                    // GameZop and Qureka entries hide the icon card and label the
                                    // button Play Now; any other package shows the icon and
                                    // Install.
                                    if (subList.app_package == CustomUtility.GameZop) {
                                        mCardIcon.visibility = View.GONE
                                        startAd.text = "Play Now"
                                    } else if (subList.app_package == CustomUtility.Qureka) {
                                        mCardIcon.visibility = View.GONE
                                        startAd.text = "Play Now"
                                    } else {
                                        mCardIcon.visibility = View.VISIBLE
                                        startAd.text = "Install"
                                    }
                                    startAd.background = getDrawable(R.drawable.btn_ad)
                                    // Images load only while the activity is not finishing,
                                    // through the application instance held in MyApp. They are
                                    // cached on disk but skip the memory cache.
                                    if (!this@StarTipStartActivity.isFinishing) {
                                        Glide.with(MyApp.myAppInstant).load(bannerImage)
                                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                                                .into(mAdBanner)
                                        Glide.with(MyApp.myAppInstant).load(iconImage)
                                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                                                .into(mAdIcon)
                                    }
                                    // Each clickable area gets its own GameRouteClickListener
                                    // code, from 0 for the whole layout to 3 for the banner,
                                    // together with the ad entry.
                                    customInterstial.findViewById<RelativeLayout>(R.id.Ad_Layout).setOnClickListener(GameRouteClickListener(0, this@StarTipStartActivity, subList))
                                    startAd.setOnClickListener(GameRouteClickListener(1, this@StarTipStartActivity, subList))
                                    mAdIcon.setOnClickListener(GameRouteClickListener(2, this@StarTipStartActivity, subList))
                                    mAdBanner.setOnClickListener(GameRouteClickListener(3, this@StarTipStartActivity, subList))
                                    customInterstial.show()
                                    // This return exits onLoaded from inside the inline apply
                                    // block, so the onFinished call below runs only when the
                                    // network check failed.
                                    return
                                }
                                onFinished()
                            }
                        }

                        // A failed ad request skips the dialog and navigates.
                        override fun onFailed() {
                            Log.e("----------> ", "XXXXXXXXXXXXX--custom Faild--> ")
                            openNextScreen()
                        }
                    })
                }
                else openNextScreen()
            } catch (e: NullPointerException) {
                // Exceptions while building the list or sending the request are only printed. No
                // navigation follows, so the user stays on this screen.
                e.printStackTrace()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
        else openNextScreen()
    }
}

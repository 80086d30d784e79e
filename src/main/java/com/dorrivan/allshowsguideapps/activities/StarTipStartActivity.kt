package com.dorrivan.allshowsguideapps.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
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
import app.ads.core.callback.AdLoadCallback
import app.ads.core.listener.AdFinishedCallback
import f.d.a.b
import f.d.a.l.u.k
import f.f.b.b.a.e
import f.f.b.b.a.m_2
import unnamed.AdClickListener
import java.util.Collections

class StarTipStartActivity : BaseAdActivity() {

    companion object {
        const val defaultIndex = 0

        fun showFullScreenAd(activity: StarTipStartActivity, showAd: Boolean) {
            val adConfig = AppUtils.getAdConfig("Full_Screen", AppConfig.adCounter, showAd)
            when (adConfig[defaultIndex]) {
                "DEFAULT" -> {
                    AppConfig.adCounter = 1
                    activity.openNextScreen()
                }
                "NO_DATA_FOUND" -> {
                    AppConfig.adCounter++
                    activity.openNextScreen()
                }
                "CUSTOM" -> {
                    activity.showCustomAd()
                }
                "Google" -> {
                    AppConfig.adCounter = 1
                    // second entry holds the interstitial ad unit id
                    val ad_key = adConfig[1]
                    if (ad_key != null) {
                        activity.showLoadingDialog()
                        val mInterstitialAd = m_2(activity)
                        mInterstitialAd.c(ad_key)
                        mInterstitialAd.a(e(e.a()))
                        mInterstitialAd.b(StartAdCallback(activity, mInterstitialAd))
                    }
                }
            }
        }

    }

    class StartClickListener(private val action: Int, private val activity: StarTipStartActivity) : View.OnClickListener {

        override fun onClick(view: View) {
            when (action) {
                0 -> {
                    activity.gameSelected = false
                    showFullScreenAd(activity, false)
                }
                1 -> {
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
                    activity.i.a()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    var gameSelected: Boolean = false
    var selectedGame: String = "game1"
    lateinit var customInterstial: Dialog

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_startip_start)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        loadLargeNative(findViewById<LinearLayout>(R.id.adsContainers), findViewById<TemplateView>(R.id.admob_template_second))
        loadBottomBanner(findViewById<LinearLayout>(R.id.bottom_ad_second))
        findViewById<LinearLayout>(R.id.btn_lets_go).setOnClickListener(StartClickListener(0, this))
        if (AppConfig.GAME_2_URL.isEmpty()) {
            findViewById<View>(R.id.btn_game_img2).visibility = View.GONE
        } else if (AppConfig.GAME_2_URL.contains("http")) {
            findViewById<View>(R.id.btn_game_img2).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.btn_game_img2).visibility = View.GONE
        }
        if (AppConfig.GAME_1_URL.isEmpty()) {
            findViewById<View>(R.id.btn_game_img).visibility = View.GONE
        } else if (AppConfig.GAME_1_URL.contains("http")) {
            findViewById<View>(R.id.btn_game_img).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.btn_game_img).visibility = View.GONE
        }
        findViewById<LinearLayout>(R.id.btn_game_img).setOnClickListener(StartClickListener(1, this))
        findViewById<LinearLayout>(R.id.btn_game_img2).setOnClickListener(StartClickListener(2, this))
        findViewById<AppCompatImageView>(R.id.btn_action_back).setOnClickListener(StartClickListener(3, this))
    }

    fun openNextScreen() {
        if (gameSelected) {
            if (selectedGame == "game1") {
                AppUtils.openGameScreen(this, AppConfig.GAME_1_URL)
            } else {
                AppUtils.openGameScreen(this, AppConfig.GAME_2_URL)
            }
        } else {
            startActivity(Intent(this, StarTipMenuActivity::class.java))
        }
    }

    fun showCustomAd() {
        if (AppUtils.isOnline(this)) {
            try {
                val adsList = AdsInit().mAdsList(this)
                if (adsList != null) {
                    Collections.shuffle(adsList)
                    AdsInit().AdsRequest(this, adsList, object : AdLoadCallback {
                        override fun onLoaded(list: ArrayList<String>, position: Int) {
                            Log.e("--------> ", "Ads--Loaded-1->")
                            val subList = adsList[position]
                            object : AdFinishedCallback {
                                override fun onFinished() {
                                    Log.e("---2-------> ", "XXXXXXXXXXXXX----> ")
                                    openNextScreen()
                                }
                            }.apply {
                                if (AppUtils.isOnline(this@StarTipStartActivity)) {
                                    customInterstial = Dialog(this@StarTipStartActivity)
                                    customInterstial.setContentView(R.layout.dialog_custom_ads)
                                    customInterstial.window?.setBackgroundDrawableResource(R.color.dialogbg)
                                    customInterstial.setCanceledOnTouchOutside(false)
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
                                    customInterstial.window?.setLayout(-1, -1)
                                    mAdTitle.text = subList.app_name
                                    mAdText.text = subList.app_content
                                    val bannerImage = CustomUtility.SS_Primary + subList.app_banner
                                    val iconImage = CustomUtility.SS_Primary + subList.app_image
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
                                    val drawable = n.i.c.a.a
                                    startAd.background = getDrawable(R.drawable.btn_ad)
                                    if (!this@StarTipStartActivity.isFinishing) {
                                        b.d(MyApp.instance).j(bannerImage)
                                                .b((f.d.a.p.e().f(k.a_4) as f.d.a.p.e).r(true))
                                                .y(mAdBanner)
                                        b.d(MyApp.instance).j(iconImage)
                                                .b((f.d.a.p.e().f(k.a_4) as f.d.a.p.e).r(true))
                                                .y(mAdIcon)
                                    }
                                    customInterstial.findViewById<RelativeLayout>(R.id.Ad_Layout).setOnClickListener(AdClickListener(0, this@StarTipStartActivity, subList, this@StarTipStartActivity))
                                    startAd.setOnClickListener(AdClickListener(1, this@StarTipStartActivity, subList, this@StarTipStartActivity))
                                    mAdIcon.setOnClickListener(AdClickListener(2, this@StarTipStartActivity, subList, this@StarTipStartActivity))
                                    mAdBanner.setOnClickListener(AdClickListener(3, this@StarTipStartActivity, subList, this@StarTipStartActivity))
                                    customInterstial.show()
                                    return
                                }
                                onFinished()
                            }
                        }

                        override fun onFailed() {
                            Log.e("----------> ", "XXXXXXXXXXXXX--custom Faild--> ")
                            openNextScreen()
                        }
                    })
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }
}

/*
 * Builds a full-screen menu screen with two native ad slots, a bottom banner, six tip entries, up
 * to six game entries and three banner tiles, all routed through one index-based click listener.
 * Each click records what to open in selectedMenu or selectedGame, plus isGameMode, and then calls
 * showFullScreenAd. That method asks AppUtils.getAdConfig which ad to show and updates the shared
 * AppConfig.loadCount. The chosen path ends in openMenuItem, which either opens a game link or
 * starts StarTipDescriptionActivity. The custom-ad path first loads a shuffled ad list and shows
 * it in a dialog whose close or cancel leads back to openMenuItem.
 */
package com.dorrivan.allshowsguideapps.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.ads.nativetemplates.TemplateView
import com.dorrivan.allshowsguideapps.MyApp
import com.dorrivan.allshowsguideapps.R
import com.dorrivan.allshowsguideapps.common.AdsInit
import com.dorrivan.allshowsguideapps.common.CustomUtility
import com.dorrivan.allshowsguideapps.modelApp.Category
import app.ads.AppConfig
import app.ads.BaseAdActivity
import app.main.ads.callback.AdFinishedCallback
import ads.imagecache.AdLoadCallback
import app.ads.GameRouteClickListener
import app.ads.dialog.AppUtils
import app.ads.dialog.MenuAdCallback
import app.ads.dialog.MenuAdCancelListener
import app.ads.dialog.MenuAdCloseListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class StarTipMenuActivity : BaseAdActivity() {

    /**
     * Tip number handed to StarTipDescriptionActivity as the "id" extra; menu clicks set it to 1
     * to 6, and it stays 0 until one of them runs.
     */
    var selectedMenu = 0
    /**
     * Chooses the branch in openMenuItem: true opens the link named by selectedGame, false starts
     * the description screen for selectedMenu.
     */
    private var isGameMode = false
    /**
     * Assigned only in showCustomAdsDialog; reading it before that dialog has been built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customDialog: Dialog
    /**
     * Read by openMenuItem only when isGameMode is true; only "game1", "game2" and "game3" are
     * ever assigned here.
     */
    var selectedGame = "game1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_startip_menu)

        // Applied after setContentView, so the layout is already inflated when the window switches
        // to full screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The two native slots use separate container and template ids, so each loadLargeNative
        // call fills its own view pair.
        val adContainer = findViewById<LinearLayout>(R.id.adsContainers)
        val adTemplate = findViewById<TemplateView>(R.id.admob_template)
        loadLargeNative(adContainer, adTemplate)


        val adContainers = findViewById<LinearLayout>(R.id.adsContainers1)
        val adTemplates = findViewById<TemplateView>(R.id.admob_template1)
        loadLargeNative(adContainers, adTemplates)


        val banner = findViewById<LinearLayout>(R.id.bottom_ad)
        loadBottomBanner(banner)

        // Indexes 7 to 12 map to tips 1 to 6 in MenuItemClickListener, so menu_3 ends up opening
        // description id 3.
        findViewById<LinearLayout>(R.id.menu_1).setOnClickListener(MenuItemClickListener(7, this))
        findViewById<LinearLayout>(R.id.menu_2).setOnClickListener(MenuItemClickListener(8, this))
        findViewById<LinearLayout>(R.id.menu_3).setOnClickListener(MenuItemClickListener(9, this))
        findViewById<LinearLayout>(R.id.menu_4).setOnClickListener(MenuItemClickListener(10, this))
        findViewById<LinearLayout>(R.id.menu_5).setOnClickListener(MenuItemClickListener(11, this))
        findViewById<LinearLayout>(R.id.menu_6).setOnClickListener(MenuItemClickListener(12, this))


        if (AppConfig.game2Link.isEmpty()) {
            findViewById<LinearLayout>(R.id.menuGame2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.menuGame5).visibility = View.GONE
        } else {
            if (AppConfig.game2Link.startsWith("http")) {
                findViewById<LinearLayout>(R.id.menuGame2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.menuGame5).visibility = View.VISIBLE

            } else {
                findViewById<LinearLayout>(R.id.menuGame2).visibility = View.GONE
                findViewById<LinearLayout>(R.id.menuGame5).visibility = View.GONE
            }
        }
        // game1Link controls menuGame and menuGame4, matching listener indexes 13 and 0, which
        // both select "game1".
        if (AppConfig.game1Link.isEmpty()) {
            findViewById<LinearLayout>(R.id.menuGame).visibility = View.GONE
            findViewById<LinearLayout>(R.id.menuGame4).visibility = View.GONE
        } else {
            if (AppConfig.game1Link.startsWith("http")) {
                findViewById<LinearLayout>(R.id.menuGame).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.menuGame4).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.menuGame).visibility = View.GONE
                findViewById<LinearLayout>(R.id.menuGame4).visibility = View.GONE

            }
        }
        // game3Link controls menuGame3 and menuGame6, matching listener indexes 15 and 2, which
        // both select "game3".
        if (AppConfig.game3Link.isEmpty()) {
            findViewById<LinearLayout>(R.id.menuGame3).visibility = View.GONE
            findViewById<LinearLayout>(R.id.menuGame6).visibility = View.GONE
        } else {
            if (AppConfig.game3Link.startsWith("http")) {
                findViewById<LinearLayout>(R.id.menuGame3).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.menuGame6).visibility = View.VISIBLE

            } else {
                findViewById<LinearLayout>(R.id.menuGame3).visibility = View.GONE
                findViewById<LinearLayout>(R.id.menuGame6).visibility = View.GONE

            }
        }

        // Listeners are attached even to hidden entries; a GONE view cannot be tapped, so those
        // listeners stay inert.
        findViewById<LinearLayout>(R.id.menuGame).setOnClickListener(
            MenuItemClickListener(
                13,
                this
            )
        )
        findViewById<LinearLayout>(R.id.menuGame2).setOnClickListener(
            MenuItemClickListener(
                14,
                this
            )
        )
        findViewById<LinearLayout>(R.id.menuGame3).setOnClickListener(
            MenuItemClickListener(
                15,
                this
            )
        )
        findViewById<LinearLayout>(R.id.menuGame4).setOnClickListener(
            MenuItemClickListener(
                0,
                this
            )
        )
        findViewById<LinearLayout>(R.id.menuGame5).setOnClickListener(
            MenuItemClickListener(
                1,
                this
            )
        )
        findViewById<LinearLayout>(R.id.menuGame6).setOnClickListener(
            MenuItemClickListener(
                2,
                this
            )
        )
        // The banner tiles pass isFlush = true to the ad config. banner_one selects "game2" and
        // banner_two selects "game1", so tile order does not follow game order.
        findViewById<RelativeLayout>(R.id.banner_one).setOnClickListener(
            MenuItemClickListener(
                3,
                this
            )
        )
        findViewById<RelativeLayout>(R.id.banner_two).setOnClickListener(
            MenuItemClickListener(
                4,
                this
            )
        )
        findViewById<RelativeLayout>(R.id.banner_three).setOnClickListener(
            MenuItemClickListener(
                5,
                this
            )
        )
        // Index 6 runs onBackPressed directly and shows no ad.
        findViewById<AppCompatImageView>(R.id.ActionBack).setOnClickListener(
            MenuItemClickListener(
                6,
                this
            )
        )


    }

    /**
     * activity is typed Any? and is cast to StarTipMenuActivity on every branch except else, so
     * this listener works only when attached with this activity. Because it is nested inside the
     * activity, it can write the private isGameMode.
     */
    class MenuItemClickListener(private val index: Int, val activity: Any?) :
        View.OnClickListener {

        override fun onClick(view: View?) {

            // Index table: 0 to 2 and 13 to 15 select games 1 to 3 without flush; 3 to 5 are the
            // banner tiles with flush; 6 goes back; 7 to 12 select tips 1 to 6 with isGameMode
            // false.
            when (index) {
                0 -> {
                    (activity as StarTipMenuActivity).selectedGame = "game1"
                    (activity as StarTipMenuActivity).isGameMode = true
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, false)
                }
                1 -> {
                    (activity as StarTipMenuActivity).selectedGame = "game2"
                    (activity as StarTipMenuActivity).isGameMode = true
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, false)
                }
                2 -> {
                    (activity as StarTipMenuActivity).selectedGame = "game3"
                    (activity as StarTipMenuActivity).isGameMode = true
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, false)
                }
                3 -> {
                    (activity as StarTipMenuActivity).selectedGame = "game2"
                    (activity as StarTipMenuActivity).isGameMode = true
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, true)
                }
                4 -> {
                    (activity as StarTipMenuActivity).selectedGame = "game1"
                    (activity as StarTipMenuActivity).isGameMode = true
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, true)
                }
                5 -> {
                    (activity as StarTipMenuActivity).selectedGame = "game3"
                    (activity as StarTipMenuActivity).isGameMode = true
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, true)
                }
                6 -> {
                    (activity as StarTipMenuActivity).onBackPressed()
                }
                7 -> {
                    (activity as StarTipMenuActivity).selectedMenu = 1
                    (activity as StarTipMenuActivity).isGameMode = false
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, false)
                }
                8 -> {
                    (activity as StarTipMenuActivity).selectedMenu = 2
                    (activity as StarTipMenuActivity).isGameMode = false
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, false)
                }
                9 -> {
                    (activity as StarTipMenuActivity).selectedMenu = 3
                    (activity as StarTipMenuActivity).isGameMode = false
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, false)
                }
                10 -> {
                    (activity as StarTipMenuActivity).selectedMenu = 4
                    (activity as StarTipMenuActivity).isGameMode = false
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, false)
                }
                11 -> {
                    (activity as StarTipMenuActivity).selectedMenu = 5
                    (activity as StarTipMenuActivity).isGameMode = false
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, false)
                }
                12 -> {
                    (activity as StarTipMenuActivity).selectedMenu = 6
                    (activity as StarTipMenuActivity).isGameMode = false
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, false)
                }
                13 -> {
                    (activity as StarTipMenuActivity).selectedGame = "game1"
                    (activity as StarTipMenuActivity).isGameMode = true
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, false)
                }
                14 -> {
                    (activity as StarTipMenuActivity).selectedGame = "game2"
                    (activity as StarTipMenuActivity).isGameMode = true
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, false)
                }
                15 -> {
                    (activity as StarTipMenuActivity).selectedGame = "game3"
                    (activity as StarTipMenuActivity).isGameMode = true
                    (activity as StarTipMenuActivity).showFullScreenAd(activity, false)
                }
                else -> {
                    // Any index outside 0 to 15 ends here and throws from inside the click
                    // handler.
                    throw NullPointerException()
                }
            }

        }

    }

    // Picks the full screen ad type for this click; every branch ends in opening the selected item
    private fun showFullScreenAd(activity: StarTipMenuActivity, isFlush: Boolean) {

        // Logs the current AppConfig.loadCount before it is passed on, which makes the count
        // sequence visible across clicks.
        Log.e(
            "----------------",
            "--------------loadings------count-----" + AppConfig.loadCount
        )

        // The result is indexed as an array: element 0 is the ad source tag compared below, and
        // element 1 is the ad unit id used only by the "Google" branch.
        val showAds = AppUtils.getAdConfig(
            "Full_Screen",
            AppConfig.loadCount,
            isFlush
        )

        when (showAds[0]) {
            "Google" -> {
                // Every branch that actually shows or skips an ad resets the shared count to 1;
                // only "NO_DATA_FOUND" raises it.
                AppConfig.loadCount = 1
                val unitID = showAds[1]

                // With a null unit id nothing happens at all: no dialog, no ad and no menu item.
                unitID?.let {
                    // The loading dialog is shown before the load starts. After this point,
                    // opening the item depends on MenuAdCallback, which receives this activity and
                    // the ad.
                    activity.showLoadingDialog()
                    val mInterstitialAd = InterstitialAd(activity)
                    mInterstitialAd.adUnitId = it
                    mInterstitialAd.loadAd(AdRequest.Builder().build())

                    // The listener is set after loadAd is called, so MenuAdCallback only sees
                    // callbacks raised after this assignment.
                    mInterstitialAd.adListener = (
                        MenuAdCallback(
                            this,
                            mInterstitialAd
                        )
                    )
                }
            }
            "DEFAULT" -> {
                AppConfig.loadCount = 1
                // openMenuItem ignores selectedMenu when isGameMode is true, so game clicks also
                // reach their link through this call.
                activity.openMenuItem(activity.selectedMenu)
            }
            "NO_DATA_FOUND" -> {
                // The count keeps rising on consecutive misses. For example, starting from 1, two
                // "NO_DATA_FOUND" results leave it at 3, and the next getAdConfig call receives 3.
                AppConfig.loadCount += 1
                activity.openMenuItem(activity.selectedMenu)
            }
            "CUSTOM" -> {
                AppConfig.loadCount = 1
                // Opening the menu item is delegated to showCustomAds, which calls openMenuItem on
                // every outcome.
                showCustomAds()
            }
            else -> {
            }
        }
    }

    /**
     * index is used only in the description branch. Game mode reads selectedGame instead, and any
     * other value falls back to game2Link.
     */
    fun openMenuItem(index: Int) {
        if (isGameMode) {
            if (selectedGame == "game1") {
                AppUtils.openLink(this, AppConfig.game1Link)
            } else if (selectedGame == "game2") {
                AppUtils.openLink(this, AppConfig.game2Link)
            } else if (selectedGame == "game3") {
                AppUtils.openLink(this, AppConfig.game3Link)
            } else {
                AppUtils.openLink(this, AppConfig.game2Link)
            }
        } else {
            // FLAG_ACTIVITY_SINGLE_TOP reuses a description screen that is already on top of the
            // stack instead of stacking a second copy.
            startActivity(
                Intent(
                    this,
                    StarTipDescriptionActivity::class.java
                ).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("id", index)
            )
        }
    }

    fun showCustomAds() {
        // Without a network connection, the item opens at once and no ad list is read.
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                // A fresh AdsInit is created both for reading the list and for the request;
                // nothing is shared between the two instances.
                val arrayListAds: ArrayList<Category> = AdsInit().mAdsList(this)
                arrayListAds.let {
                    // Shuffling in place changes which entry lands at each position. realPos in
                    // onLoaded indexes this shuffled list, so the dialog shows the entry at that
                    // position after the shuffle.
                    it.shuffle()
                    AdsInit().AdsRequest(this, it, object : AdLoadCallback {
                        override fun onLoaded(list: ArrayList<String>, realPos: Int) {
                            // The dialog finishing is the only route to openMenuItem on success,
                            // so the item opens after the user closes or cancels the dialog.
                            showCustomAdsDialog(it[realPos], object : AdFinishedCallback {
                                override fun onFinished() {
                                    openMenuItem(selectedMenu)
                                }
                            })
                        }

                        // A failed request skips the dialog and opens the item directly.
                        override fun onFailed() {
                            openMenuItem(selectedMenu)
                        }
                    })
                }
            } catch (e: NullPointerException) {
                openMenuItem(selectedMenu)
                e.printStackTrace()
            } catch (e: Exception) {
                openMenuItem(selectedMenu)
                e.printStackTrace()
            }
        }
        else openMenuItem(selectedMenu)
    }


    /**
     * onAdFinishedListener must be non-null: it is dereferenced with !! both for the close button
     * and when offline. Cancel goes through MenuAdCancelListener with the same listener.
     */
    private fun showCustomAdsDialog(
        appsDatum: Category,
        onAdFinishedListener: AdFinishedCallback?
    ) {
        // The network is checked again here because the load callback can arrive later; offline,
        // the finished callback runs immediately.
        if (AppUtils.isNetworkAvailable(this)) {
            customDialog = Dialog(this)
            customDialog.setContentView(R.layout.dialog_custom_ads)
            customDialog.window?.setBackgroundDrawableResource(R.color.dialogbg)
            // Touches outside the dialog do not dismiss it, but back still cancels it, which
            // triggers MenuAdCancelListener.
            customDialog.setCanceledOnTouchOutside(false)
            customDialog.setCancelable(true)

            val adsClose = customDialog.findViewById<ImageView>(R.id.ads_close)
            adsClose
                .setOnClickListener(
                    MenuAdCloseListener(
                        this,
                        onAdFinishedListener!!
                    )
                )

            val adsButton =
                customDialog.findViewById<AppCompatButton>(R.id.ads_btn)

            customDialog
                .setOnCancelListener(
                    MenuAdCancelListener(
                        onAdFinishedListener
                    )
                )
            val adsBanner = customDialog.findViewById<ImageView>(R.id.ads_banner)
            val adsIcon = customDialog.findViewById<ImageView>(R.id.ads_icon)
            val cardIcon = customDialog.findViewById<CardView>(R.id.card_icon)
            val adsTitle = customDialog.findViewById<AppCompatTextView>(R.id.ads_title)
            val adsContent =
                customDialog.findViewById<AppCompatTextView>(R.id.ads_content)

            val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            // The dialog window is stretched to the full screen in both directions. The display
            // metrics read just above are not used for this size.
            customDialog.window?.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            val title = appsDatum.app_name
            val content = appsDatum.app_content
            var image_banner = appsDatum.app_banner
            val image_icon = appsDatum.app_image
            // The banner and the icon both receive the CustomUtility.SS_Primary prefix; the stored
            // fields hold only the trailing part of the address.
            image_banner = CustomUtility.SS_Primary + image_banner
            adsTitle.text = title
            adsContent.text = content


            // Entries whose package equals either of the two CustomUtility package constants hide
            // the icon card and read "Play Now". Every other entry shows the icon and reads
            // "Install".
            when {
                appsDatum.app_package
                    .equals(CustomUtility.GameZop) -> {
                    cardIcon.visibility = View.GONE
                    adsButton.text = "Play Now"
                }
                appsDatum.app_package
                    .equals(CustomUtility.Qureka) -> {
                    cardIcon.visibility = View.GONE
                    adsButton.text = "Play Now"
                }
                else -> {
                    cardIcon.visibility = View.VISIBLE
                    adsButton.text = "Install"
                }
            }


            adsButton.background = ContextCompat.getDrawable(this, R.drawable.btn_ad)
            // Images are skipped when the activity is finishing. Glide is given the application
            // instance, so these requests are not tied to this activity's lifecycle.
            if (!this.isFinishing) {
                Glide.with(MyApp.myAppInstant)
                    .load(image_banner).apply(
                        RequestOptions()
                            .diskCacheStrategy(
                                DiskCacheStrategy.ALL
                            )
                            .skipMemoryCache(true)
                    ).into(adsBanner)
                Glide.with(MyApp.myAppInstant)
                    .load(CustomUtility.SS_Primary + image_icon)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(
                                DiskCacheStrategy.ALL
                            )
                            .skipMemoryCache(true)
                    ).into(adsIcon)
            }

            // The four clickable areas pass positions 0 to 3 (layout, button, icon, banner) to
            // GameRouteClickListener along with the same entry.
            customDialog.findViewById<RelativeLayout>(R.id.Ad_Layout)
                .setOnClickListener(GameRouteClickListener(0, this, appsDatum))
            adsButton.setOnClickListener(GameRouteClickListener(1, this, appsDatum))
            adsIcon.setOnClickListener(GameRouteClickListener(2, this, appsDatum))
            adsBanner.setOnClickListener(GameRouteClickListener(3, this, appsDatum))
            // The dialog is shown only after every view and listener has been set.
            customDialog.show()
        } else {
            onAdFinishedListener!!.onFinished()
        }
    }


}

/*
 * Builds the home screen: it loads ads, binds the menu buttons to MainClickListener, starts icon
 * animations, hides game buttons whose links are empty, and prepares a full-screen exit dialog.
 * Back presses are intercepted in onKeyDown, which asks AppUtils.getAdConfig for the "ExitScreen"
 * setting and, by its first element, shows the exit dialog, uses a press-twice-to-exit toast,
 * requests shuffled custom ads, or loads a Google interstitial. Several helpers from app.ads are
 * handed this activity, namely ExitDialogAdSetupTask, AdLoadingFlagReset, ButtonClickListener,
 * CustomAdPresenter and MainAdCallback. dialogExit is lateinit and is only assigned in onCreate,
 * which has to finish before any back press reaches onKeyDown.
 */
package com.dorrivan.allshowsguideapps.activities

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import app.ads.AppConfig
import app.ads.BaseAdActivity
import app.ads.anim.BounceInterpolator
import app.ads.dialog.AdLoadingFlagReset
import app.ads.dialog.AppUtils
import app.ads.dialog.CustomAdPresenter
import app.ads.dialog.ExitDialogAdSetupTask
import app.ads.dialog.MainAdCallback
import com.google.android.ads.nativetemplates.TemplateView
import com.dorrivan.allshowsguideapps.R
import com.dorrivan.allshowsguideapps.common.AdsInit
import com.dorrivan.allshowsguideapps.modelApp.Category
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess

class StarTipMainActivity: BaseAdActivity() {
    /**
     * Set on the first back press in "DEFAULT" mode; a second press while it is still true ends
     * the process, and AdLoadingFlagReset is posted with this activity 2 seconds after it is set.
     */
    var backPressed: Boolean = false
    lateinit var customInterstial: Dialog
    lateinit var dialogExit: Dialog
    /**
     * Assigned only in the "Google" back-press branch; a new InterstitialAd replaces it on every
     * such press.
     */
    lateinit var backGoogleInter: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startip_main)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )



        val nativeLayout = findViewById<LinearLayout>(R.id.adsContainers)
        val admobTemplateView = findViewById<TemplateView>(R.id.admob_template)
        loadLargeNative(nativeLayout, admobTemplateView)
        // The bottom banner is requested one second after onCreate, after the native ad request;
        // the no-argument Handler posts to the main thread's looper.
        Handler().postDelayed({
            val adContainer = findViewById<LinearLayout>(R.id.bottom_ad)
            loadBottomBanner(adContainer)
        }, 1000)

        // Indices must match MainClickListener's cases: 0 opens StarTipStartActivity and 1 the
        // store page.
        findViewById<LinearLayout>(R.id.btn_start).setOnClickListener(MainClickListener(0,this))
        findViewById<LinearLayout>(R.id.btn_rate).setOnClickListener(MainClickListener(1,this))
        //set animation
        val frombottom2top = AnimationUtils.loadAnimation(this, R.anim.bounce)
        val interpolator = BounceInterpolator(0.2, 20)
        frombottom2top.interpolator = interpolator

        val rotate = AnimationUtils.loadAnimation(this, R.anim.anim2)
        frombottom2top.interpolator = interpolator
        val ivgame2 = findViewById<AppCompatImageView>(R.id.icon_game2)
        ivgame2.startAnimation(frombottom2top)


        val rotateAnimationClockWise= AnimationUtils.loadAnimation(this, R.anim.rotetclockwise)
        val rotateAnimationAntiClockWise= AnimationUtils.loadAnimation(this, R.anim.rotetanticlockwise)




        val ivgame3 = findViewById<AppCompatImageView>(R.id.icon_game3)

        // The two rotations chain through their listeners, each one's end starting the other, so
        // icon_game3 rocks back and forth for as long as the view animates, beginning
        // anticlockwise.
        ivgame3.startAnimation(rotateAnimationAntiClockWise)
        rotateAnimationClockWise.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                ivgame3.startAnimation(rotateAnimationAntiClockWise)
            }
            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        rotateAnimationAntiClockWise.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                ivgame3.startAnimation(rotateAnimationClockWise)
            }
            override fun onAnimationRepeat(animation: Animation) {

            }
        })










        // Game buttons with an empty link are hidden, so MainClickListener cases 2 to 4 are only
        // reachable with a non-empty link; btn_live_tv is always shown.
        if(AppConfig.game1Link.isEmpty()){
            val btn = findViewById<LinearLayout>(R.id.btn_game1)
            btn.visibility =  View.GONE
        }else {
            val btn = findViewById<LinearLayout>(R.id.btn_game1)
            btn.visibility =  View.VISIBLE
        }
        if(AppConfig.game3Link.isEmpty()){
            val btn = findViewById<LinearLayout>(R.id.btn_game3)
            btn.visibility =  View.GONE
        }else {

            val btn = findViewById<LinearLayout>(R.id.btn_game3)
            btn.visibility =  View.VISIBLE
        }
        if(AppConfig.game2Link.isEmpty()){
            val btn = findViewById<LinearLayout>(R.id.btn_game2)
            btn.visibility =  View.GONE
        }else {
            val btn = findViewById<LinearLayout>(R.id.btn_game2)
            btn.visibility =  View.VISIBLE
        }

        findViewById<LinearLayout>(R.id.btn_game1).
        setOnClickListener(MainClickListener(2,this))
        findViewById<LinearLayout>(R.id.btn_game2).
        setOnClickListener(MainClickListener(3,this))
        findViewById<LinearLayout>(R.id.btn_game3).
        setOnClickListener(MainClickListener(4,this))

        findViewById<LinearLayout>(R.id.btn_live_tv).
        setOnClickListener(MainClickListener(5,this))

        // The exit dialog cannot be dismissed by back or an outside touch, so only its own buttons
        // close it.
        dialogExit = Dialog(this)
        dialogExit.setContentView(R.layout.dilog_exit)
        val dialogExitWindow = dialogExit.window

        dialogExitWindow?.setBackgroundDrawableResource(R.color.dialogbg)

        dialogExitWindow?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        dialogExit.setCanceledOnTouchOutside(false)
        dialogExit.setCancelable(false)



        // ExitDialogAdSetupTask runs with this activity 6 seconds after creation, on the main
        // thread.
        Handler().postDelayed(ExitDialogAdSetupTask(this), 6000)




        // ButtonClickListener receives index 0 for the yes button and 1 for the no button,
        // together with this activity.
        dialogExit.findViewById<AppCompatButton>(R.id.btn_yes).setOnClickListener(
            ButtonClickListener(
                0,
                this
            )
        )
        dialogExit.findViewById<AppCompatButton>(R.id.btn_no).setOnClickListener(
            ButtonClickListener(
                1,
                this
            )
        )


        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width: Int
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Both dimensions are MATCH_PARENT, so the dialog window fills the screen whatever the
        // display size is.
        dialogExitWindow?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)

    }






    /**
     * Only the back key is handled here; every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        return if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The first element selects the exit behaviour and, in "Google" mode, the second is
            // the ad unit id; a value matching no branch does nothing, but the key is still
            // consumed.
            val adPage : Array<String?> = AppUtils.getAdConfig("ExitScreen", 0, true)
            when(adPage[0])
            {
                "NO_DATA_FOUND" ->{
                    dialogExit.show()
                }
                "DEFAULT" -> {
                    // The first press only arms the flag and shows the toast; a press while it is
                    // armed calls exitProcess(0), which ends the whole process rather than just
                    // finishing the activity.
                    if (backPressed) {
                        exitProcess(0)
                    }

                    backPressed = true
                    Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_SHORT).show()
                    Handler().postDelayed(AdLoadingFlagReset(this), 2000)
                }
                "CUSTOM" ->{
                    // Without a network connection the exit dialog is shown directly instead of
                    // requesting custom ads.
                    if (AppUtils.isNetworkAvailable(this)){
                        try{
                            // The list is held in a Ref so CustomAdPresenter receives a holder for
                            // the same list that is shuffled and passed to AdsRequest.
                            var mresponse = Ref.ObjectRef<ArrayList<Category>>()
                            mresponse.element = AdsInit().mAdsList(this)
                            // Shuffled in place, so each back press requests the custom ads in a
                            // new random order.
                            Collections.shuffle(mresponse.element)
                            AdsInit().AdsRequest(this, mresponse.element,
                                CustomAdPresenter(
                                    this, mresponse
                                )
                            )

                        } catch (e: NullPointerException){
                            e.printStackTrace()
                            // Only a NullPointerException falls back to the exit dialog; any other
                            // exception is just printed, and the back press then shows nothing.
                            dialogExit.show()
                        } catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                    else dialogExit.show()
                }

                "Google" ->{
                    // When the ad unit id is null nothing happens, yet the back press is still
                    // consumed.
                    var postion :String? = adPage[1]
                    if (postion != null) {
                        // The loading dialog from BaseAdActivity is shown before the interstitial
                        // request is made; MainAdCallback receives this activity as the ad's
                        // listener.
                        showLoadingDialog()
                        backGoogleInter= InterstitialAd(this)
                        backGoogleInter.adUnitId = postion
                        val adRequest = AdRequest.Builder().build()
                        backGoogleInter.loadAd(adRequest)
                        backGoogleInter.adListener = MainAdCallback(this)
                    }

                }

            }
            // Back is consumed in every branch, so the system never finishes this activity on back
            // by itself.
            true
        }
        else{
            super.onKeyDown(keyCode, event)
        }



    }


}

/*
 * Shows one of six descriptions, chosen by the "id" intent extra, by filling the title, scrolling
 * text and two banner backgrounds. The back button and both banners are then bound to
 * DescriptionClickListener, and a large native ad and a bottom banner are loaded through
 * BaseAdActivity. The listener reads the same "id" extra with the same default of 1, so this
 * screen and the listener agree on which game link each banner opens. adHelper is left public
 * because the listener's back-button case calls its show().
 */
package com.dorrivan.allshowsguideapps.activities

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ads.BaseAdActivity
import app.ads.dialog.AdHelper
import com.google.android.ads.nativetemplates.TemplateView
import com.dorrivan.allshowsguideapps.R

class StarTipDescriptionActivity: BaseAdActivity() {
    /**
     * Built during construction with this activity, before onCreate runs; DescriptionClickListener
     * index 0 calls show() on it when the back button is tapped.
     */
    val adHelper = AdHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startip_description)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        //description
        val desTV = findViewById<AppCompatTextView>(R.id.description_text)
        // Lets the long description scroll inside its own TextView instead of the whole layout
        // scrolling.
        desTV.movementMethod = ScrollingMovementMethod()
        // Defaults to 1 when the extra is absent, matching the default DescriptionClickListener
        // uses when it picks a link.
        val id = intent.getIntExtra("id",1)

        // An id outside 1 to 6 matches no branch, so the title, text and banners keep whatever the
        // layout defines.
        if(id == 1){
            findViewById<AppCompatTextView>(R.id.actionbar_title).text = getString(R.string.label_menu_1)
            findViewById<AppCompatTextView>(R.id.description_text).text = getString(R.string.description_1)
            val smallBanner = findViewById<RelativeLayout>(R.id.small_banner)
            smallBanner.background  = resources.getDrawable(R.drawable.small_banner_one)
            val largeBanner = findViewById<RelativeLayout>(R.id.large_banner)
            largeBanner.background  = resources.getDrawable(R.drawable.banner_one)


        }else if(id == 2){
            findViewById<AppCompatTextView>(R.id.actionbar_title).text = getString(R.string.label_menu_2)
            findViewById<AppCompatTextView>(R.id.description_text).text = getString(R.string.description_2)
            val smallBanner = findViewById<RelativeLayout>(R.id.small_banner)
            smallBanner.background  = resources.getDrawable(R.drawable.small_banner_two)
            val largeBanner = findViewById<RelativeLayout>(R.id.large_banner)
            largeBanner.background  = resources.getDrawable(R.drawable.banner_two)

        }else if(id == 3){
            findViewById<AppCompatTextView>(R.id.actionbar_title).text = getString(R.string.label_menu_3)
            findViewById<AppCompatTextView>(R.id.description_text).text = getString(R.string.description_3)
            val smallBanner = findViewById<RelativeLayout>(R.id.small_banner)
            smallBanner.background  = resources.getDrawable(R.drawable.small_banner_three)
            val largeBanner = findViewById<RelativeLayout>(R.id.large_banner)
            largeBanner.background  = resources.getDrawable(R.drawable.banner_three)

        }else if(id == 4){
            findViewById<AppCompatTextView>(R.id.actionbar_title).text = getString(R.string.label_menu_4)
            findViewById<AppCompatTextView>(R.id.description_text).text = getString(R.string.description_4)
            val smallBanner = findViewById<RelativeLayout>(R.id.small_banner)
            smallBanner.background  = resources.getDrawable(R.drawable.small_banner_four)
            val largeBanner = findViewById<RelativeLayout>(R.id.large_banner)
            largeBanner.background  = resources.getDrawable(R.drawable.banner_four)

        }else if(id == 5){
            findViewById<AppCompatTextView>(R.id.actionbar_title).text = getString(R.string.label_menu_5)
            findViewById<AppCompatTextView>(R.id.description_text).text = getString(R.string.description_5)
            val smallBanner = findViewById<RelativeLayout>(R.id.small_banner)
            smallBanner.background  = resources.getDrawable(R.drawable.small_banner_five)
            val largeBanner = findViewById<RelativeLayout>(R.id.large_banner)
            largeBanner.background  = resources.getDrawable(R.drawable.banner_five)

        }else if(id == 6){
            findViewById<AppCompatTextView>(R.id.actionbar_title).text = getString(R.string.label_menu_6)
            findViewById<AppCompatTextView>(R.id.description_text).text = getString(R.string.description_6)
            val smallBanner = findViewById<RelativeLayout>(R.id.small_banner)
            smallBanner.background  = resources.getDrawable(R.drawable.small_banner_six)
            val largeBanner = findViewById<RelativeLayout>(R.id.large_banner)
            largeBanner.background  = resources.getDrawable(R.drawable.banner_six)

        }

        // The indices must match DescriptionClickListener's cases: 0 back, 1 large banner, 2 small
        // banner; with id 4, for example, the large banner opens game2Link and the small one
        // game1Link.
        findViewById<AppCompatImageView>(R.id.BtnActionBack).setOnClickListener(DescriptionClickListener(0,this))
        findViewById<RelativeLayout>(R.id.large_banner).setOnClickListener(DescriptionClickListener(1,this))
        findViewById<RelativeLayout>(R.id.small_banner).setOnClickListener(DescriptionClickListener(2,this))

   // Ads are requested after setContentView and all view setup, since findViewById needs the
   // inflated layout.
   val nativeLayout = findViewById<LinearLayout>(R.id.adsContainers)
        val admobTemplateView = findViewById<TemplateView>(R.id.admob_template)
        loadLargeNative(nativeLayout, admobTemplateView)

        val adContainer = findViewById<LinearLayout>(R.id.bottom_ad)
        loadBottomBanner(adContainer)


    }
}

/*
 * Shows a full-screen custom ad dialog for one Category picked by index from a shared list, or
 * goes straight to the activity's exit dialog. onLoaded builds a new Dialog into
 * activity.customInterstial. It fills the title, text and two Glide-loaded images from the
 * Category, and wires each tappable area to a GameRouteClickListener. The close button and the
 * back-key cancel both end in the same AdFinishedCallback, which shows activity.dialogExit, and
 * with no network that callback runs at once. onFailed also shows the exit dialog, so every path
 * here except taps on the ad ends there.
 */
package app.ads.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.main.ads.callback.AdFinishedCallback
import ads.imagecache.AdLoadCallback
import com.dorrivan.allshowsguideapps.MyApp
import com.dorrivan.allshowsguideapps.R
import com.dorrivan.allshowsguideapps.activities.StarTipMainActivity
import com.dorrivan.allshowsguideapps.common.CustomUtility
import com.dorrivan.allshowsguideapps.modelApp.Category
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.internal.Ref
import app.ads.GameRouteClickListener

/**
 * categories is a Ref whose element must be an ArrayList of Category, read afresh on each onLoaded
 * call; index must lie within that list, otherwise get throws before any UI is built.
 */
class CustomAdPresenter(
    private val activity: StarTipMainActivity,
    private val categories: Ref.ObjectRef<*>
) : AdLoadCallback {
    // --- Called with the loaded list and the selected position ---
    override fun onLoaded(catList: ArrayList<String>, index: Int) {
        // This is the selected Category at the given index
        val category = (categories.element as ArrayList<*>).get(index) as Category
        // Shared finish callback: the close listener and the cancel listener both invoke it, and
        // the offline branch calls it directly, so changing it changes each exit route of this
        // method.
        val onClick: AdFinishedCallback = object : AdFinishedCallback {
            override fun onFinished() {
                // Show the exit dialog once the custom ad is finished
                activity.dialogExit.show()
            }
        }
        if (AppUtils.isNetworkAvailable(activity)) {
            // A fresh Dialog replaces any earlier one stored in customInterstial on each call, and
            // MainAdCloseListener dismisses whatever that field holds when tapped.
            activity.customInterstial = Dialog(activity)
            activity.customInterstial.setContentView(R.layout.dialog_custom_ads)
            activity.customInterstial.window?.setBackgroundDrawableResource(R.color.dialogbg)
            // Outside taps do not close the ad, but the back key still cancels it, which routes
            // through MainAdCancelListener to the finish callback.
            activity.customInterstial.setCanceledOnTouchOutside(false)
            activity.customInterstial.setCancelable(true)
            // -------------- UI VIEW LOOKUPS --------------
            val close_card =
                activity.customInterstial.findViewById<View?>(R.id.ads_close) as ImageView
            // Close dismisses the dialog and then calls onFinished itself, because dismiss() does
            // not fire the cancel listener registered below.
            close_card.setOnClickListener(
                MainAdCloseListener(
                    activity,
                    onClick
                )
            )
            val install_btn =
                activity.customInterstial.findViewById<View?>(R.id.ads_btn) as AppCompatButton
            activity.customInterstial.setOnCancelListener(
                MainAdCancelListener(onClick)
            )
            // ------ Load all ad image views -----
            val ads_banner: ImageView? =
                activity.customInterstial.findViewById<View?>(R.id.ads_banner) as ImageView
            val ads_icon =
                activity.customInterstial.findViewById<View?>(R.id.ads_icon) as ImageView
            val card_icon =
                activity.customInterstial.findViewById<View?>(R.id.card_icon) as CardView
            val ads_title =
                activity.customInterstial.findViewById<View?>(R.id.ads_title) as AppCompatTextView
            val ads_content =
                activity.customInterstial.findViewById<View?>(R.id.ads_content) as AppCompatTextView
            // Set dialog size to full screen, width and height
            val wm =
                activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val d = wm.defaultDisplay
            val metrics = DisplayMetrics()
            d.getMetrics(metrics)
            // Stretches the dialog window to fill the screen in both directions after the content
            // view has been set.
            activity.customInterstial.window
                ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // -------------- Set ad content from Category object -------------
            ads_title.setText(category.getApp_name())
            ads_content.setText(category.getApp_content())
            // The banner URL is SS_Primary followed directly by the banner name with no separator
            // added; the icon load below uses the same prefix with the image name.
            val appImagePath = CustomUtility.SS_Primary + category.getApp_banner()
            // Both special package constants hide the icon card and label the button Play Now; any
            // other package shows the icon card and labels the button Install.
            if (category.getApp_package().equals(CustomUtility.GameZop)) {
                card_icon.setVisibility(View.GONE)
                install_btn.setText("Play Now")
            } else if (category.getApp_package().equals(CustomUtility.Qureka)) {
                card_icon.setVisibility(View.GONE)
                install_btn.setText("Play Now")
            } else {
                card_icon.setVisibility(View.VISIBLE)
                install_btn.setText("Install")
            }
            // The button background is set the same way in all three branches, after the label is
            // chosen.
            install_btn.setBackground(activity.getDrawable(R.drawable.btn_ad))
            // Load the main ad banner and icon/logo using Glide (if activity isn't finishing)
            if (!activity.isFinishing()) {
                // Both images are cached on disk but skip the memory cache; if the activity is
                // already finishing, neither load starts and both image views stay empty.
                Glide.with(MyApp.myAppInstant)
                    .load(appImagePath)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                    .into(ads_banner!!)
                Glide.with(MyApp.myAppInstant)
                    .load(CustomUtility.SS_Primary + category.getApp_image())
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                    .into(ads_icon)
            }
            // ----------- Set click listeners on dialog UI --------------
            val clickable_view =
                activity.customInterstial.findViewById<View?>(R.id.Ad_Layout) as RelativeLayout
            // Each tappable area gets its own GameRouteClickListener with a distinct first
            // argument from 0 to 3; GameRouteClickListener decides what that number selects.
            clickable_view.setOnClickListener(
                GameRouteClickListener(0, activity, category)
            )
            install_btn.setOnClickListener(
                GameRouteClickListener(1, activity, category)
            )
            ads_icon.setOnClickListener(
                GameRouteClickListener(2, activity, category)
            )
            ads_banner!!.setOnClickListener(
                GameRouteClickListener(3, activity, category)
            )
            // SHOW THE CUSTOM AD DIALOG
            activity.customInterstial.show()
        } else {
            // Otherwise, treat the ad as finished
            onClick.onFinished()
        }
    }

    // --- Called if ad fails to load ---
    override fun onFailed() {
        // Failure only logs and shows the exit dialog; no custom dialog is created, so
        // customInterstial keeps its previous value.
        Log.e("----------> ", "XXXXXXXXXXXXX--custom Faild--> ")
        // Show exit dialog instead
        activity.dialogExit.show()
    }
}

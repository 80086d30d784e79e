/*
 * Dispatches main-screen clicks by index: 0 starts StarTipStartActivity, 1 opens the app's store
 * page through ACTION_VIEW, 2 to 5 pass game1Link, game2Link, game3Link and liveTvLink to
 * AppUtils.openLink, and any other index throws NullPointerException. These links are not checked
 * for emptiness here; StarTipMainActivity hides the three game buttons when their links are empty.
 */
package com.dorrivan.allshowsguideapps.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ads.AppConfig
import app.ads.dialog.AppUtils

class MainClickListener (private  val index: Int, private val activity: Any):View.OnClickListener {
    override fun onClick(v: View?) {
       when(index)
       {
           0-> (activity as StarTipMainActivity).startActivity(Intent(activity as StarTipMainActivity, StarTipStartActivity::class.java))
           1-> {
               // Exceptions from startActivity, such as the ActivityNotFoundException thrown when
               // nothing can handle the URL, are caught and printed so the click does not crash
               // the app.
               try {
                   (activity as StarTipMainActivity).startActivity(Intent(Intent.ACTION_VIEW,
                       Uri.parse("https://play.google.com/store/apps/details?id=com.dorrivan.allshowsguideapps")))
               } catch (ex: NullPointerException){
                   ex.printStackTrace()
               } catch (ex: java.lang.Exception){
                   ex.printStackTrace()
               }
           }
           2-> AppUtils.openLink(activity as StarTipMainActivity, AppConfig.game1Link)
           3-> AppUtils.openLink(activity as StarTipMainActivity, AppConfig.game2Link)
           4-> AppUtils.openLink(activity as StarTipMainActivity, AppConfig.game3Link)
           5-> AppUtils.openLink(activity as StarTipMainActivity, AppConfig.liveTvLink)
           else -> throw NullPointerException()
       }
    }
}

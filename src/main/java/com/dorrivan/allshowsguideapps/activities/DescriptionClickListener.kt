/*
 * Routes clicks on the description screen by a fixed index: 0 calls the activity's
 * adHelper.show(), and 1 and 2 each open one of two configured game links, chosen by whether the
 * "id" extra of the activity's intent is even. The activity is held as Any and cast to
 * StarTipDescriptionActivity on each click, so passing any other type fails with
 * ClassCastException only when the view is clicked.
 */
package com.dorrivan.allshowsguideapps.activities

import android.view.View
import app.ads.AppConfig
import app.ads.dialog.AppUtils

class DescriptionClickListener (private  val index: Int, private val activity: Any):View.OnClickListener {
    override fun onClick(v: View?) {
       // Any index other than 0, 1 or 2 throws NullPointerException.
       when(index)
       {
           0-> (activity as StarTipDescriptionActivity).adHelper.show()
           1-> {
               // The id defaults to 1 (odd) when the extra is missing; for example id 2 gives rem
               // 0 and opens game2Link, while id 1 or 3 opens game1Link, and an empty link makes
               // the click do nothing.
               if((activity as StarTipDescriptionActivity).intent
                       .getIntExtra("id",1).rem(2) == 0) {
                   if (AppConfig.game2Link.isNotEmpty()) {
                       AppUtils.openLink(
                           activity as StarTipDescriptionActivity,
                           AppConfig.game2Link
                       )
                   }
               } else {
                   if (AppConfig.game1Link.isNotEmpty()) {
                       AppUtils.openLink(
                           activity as StarTipDescriptionActivity,
                           AppConfig.game1Link
                       )
                   }
               }

           }
           2-> {
               // Mirror of case 1 with the links swapped, so the two banners always open different
               // games: id 2 opens game1Link here, id 3 opens game2Link.
               if((activity as StarTipDescriptionActivity).intent
                       .getIntExtra("id",1).rem(2) == 0) {
                   if (AppConfig.game1Link.isNotEmpty()) {
                       AppUtils.openLink(
                           activity as StarTipDescriptionActivity,
                           AppConfig.game1Link
                       )
                   }
               } else {
                   if (AppConfig.game2Link.isNotEmpty()) {
                       AppUtils.openLink(
                           activity as StarTipDescriptionActivity,
                           AppConfig.game2Link
                       )
                   }
               }
           }
           else -> throw NullPointerException()
       }
    }
}

/*
 * Click handler that routes a tapped Category either to an in-app game or to its Play Store page.
 * It compares app_package with two known packages: a match launches the matching game through
 * AppUtils.launchGame, and any other package opens a view intent on the store URL.
 */
package app.ads

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ads.dialog.AppUtils
import com.dorrivan.allshowsguideapps.common.CustomUtility
import com.dorrivan.allshowsguideapps.modelApp.Category

/**
 * activity and category are typed Any and cast on each click, so they must be a BaseAdActivity and
 * a Category or the click throws ClassCastException.
 */
class GameRouteClickListener(
    private val actionType: Int,
    private val activity: Any,
    private val category: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // actionType 0 through 3 all follow the same routing. Any other value throws
        // NullPointerException.
        when (actionType) {
            0, 1 -> {
                // The GameZop check comes first, so a package equal to CustomUtility.GameZop opens
                // GAME_ZOP even if it also matches nothing else.
                if ((category as Category).app_package.equals(CustomUtility.GameZop)) {
                    AppUtils.launchGame(activity as BaseAdActivity, AppConfig.GAME_ZOP)
                } else if ((category as Category).app_package.equals(CustomUtility.Qureka)) {
                    AppUtils.launchGame(activity as BaseAdActivity, AppConfig.QUREKA)
                } else {
                    // The Play Store URI is CustomUtility.PlayStoreUrl with the raw package name
                    // appended. No encoding is applied.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + (category as Category).app_package)
                    (activity as BaseAdActivity).startActivity(intent)
                }
            }
            // Same routing as 0 and 1.
            2 -> {
                if ((category as Category).app_package.equals(CustomUtility.GameZop)) {
                    AppUtils.launchGame(activity as BaseAdActivity, AppConfig.GAME_ZOP)
                } else if ((category as Category).app_package.equals(CustomUtility.Qureka)) {
                    AppUtils.launchGame(activity as BaseAdActivity, AppConfig.QUREKA)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + (category as Category).app_package)
                    (activity as BaseAdActivity).startActivity(intent)
                }
            }
            // Same routing as the branches above.
            3 -> {
                if ((category as Category).app_package.equals(CustomUtility.GameZop)) {
                    AppUtils.launchGame(activity as BaseAdActivity, AppConfig.GAME_ZOP)
                } else if ((category as Category).app_package.equals(CustomUtility.Qureka)) {
                    AppUtils.launchGame(activity as BaseAdActivity, AppConfig.QUREKA)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + (category as Category).app_package)
                    (activity as BaseAdActivity).startActivity(intent)
                }
            }
            else -> throw NullPointerException()
        }
    }
}

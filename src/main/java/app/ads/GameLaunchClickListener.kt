/*
 * Click handler that launches a game through AppUtils.launchGame, with actionType picking the
 * target.
 */
package app.ads

import android.view.View
import app.ads.dialog.AppUtils

class GameLaunchClickListener(
    private val actionType: Int,
    private val activity: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 opens GAME_ZOP and 1 opens QUREKA. Any other value throws. activity must be a
        // BaseAdActivity or the cast fails.
        when (actionType) {
            0 -> AppUtils.launchGame(activity as BaseAdActivity, AppConfig.GAME_ZOP)
            1 -> AppUtils.launchGame(activity as BaseAdActivity, AppConfig.QUREKA)
            else -> throw NullPointerException()
        }
    }
}

/*
 * Click handler that opens the Play Store page for a Category: the view intent's URI is
 * CustomUtility.PlayStoreUrl followed by app_package.
 */
package app.ads

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dorrivan.allshowsguideapps.common.CustomUtility
import com.dorrivan.allshowsguideapps.modelApp.Category

class PlayStoreClickListener(
    private val actionType: Int,
    private val activity: Any,
    private val category: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // actionType 0, 1 and 2 build the same intent. Any other value throws
        // NullPointerException. category must be a Category and activity a BaseAdActivity, or the
        // casts throw.
        when (actionType) {
            0, 1 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(CustomUtility.PlayStoreUrl + (category as Category).app_package)
                (activity as BaseAdActivity).startActivity(intent)
            }
            2 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(CustomUtility.PlayStoreUrl + (category as Category).app_package)
                (activity as BaseAdActivity).startActivity(intent)
            }
            else -> throw NullPointerException()
        }
    }
}

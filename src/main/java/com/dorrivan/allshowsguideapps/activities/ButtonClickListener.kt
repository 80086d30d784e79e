package com.dorrivan.allshowsguideapps.activities

import android.view.View

// Exit dialog buttons: 0 Yes closes the app, 1 No keeps it open
class ButtonClickListener(private val index: Int, private val activity: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both branches cast activity to StarTipMainActivity; any index other than 0 or 1 throws.
        when (index) {
            0 -> {
                (activity as StarTipMainActivity).dialogExit.dismiss()
                activity.finishAffinity()
            }
            1 -> (activity as StarTipMainActivity).dialogExit.dismiss()
            else -> throw NullPointerException()
        }
    }
}

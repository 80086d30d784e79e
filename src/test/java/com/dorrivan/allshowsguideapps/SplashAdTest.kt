/*
 * Checks what the splash activity does with its configured ad before it opens the main screen. For
 * a Google source, the main screen opens only after queued main-looper work has run. For a custom
 * source, it opens only once the ad dialog's close button is clicked.
 */
package com.dorrivan.allshowsguideapps

import android.view.View
import android.widget.TextView
import com.dorrivan.allshowsguideapps.activities.StarTipMainActivity
import com.dorrivan.allshowsguideapps.activities.StarTipSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The splash's ad on a later start, before the main screen. */
class SplashAdTest : AppTest() {
    private val links = source("Links", 1, "3" to "1")

    @Test
    fun googleSplashAdShowsTheInterstitialThenOpensTheMainScreen() {
        // A non-empty unit id makes the stubbed SDK serve its test ad instead of failing with code
        // 1.
        store(config(source("Google", 2, "Splsh_ad" to "unit-splash"), links))
        val splash = start<StarTipSplashActivity>().get()
        // The stub answers loads by posting to the main looper, so nothing can have started yet.
        assertNull(nextStarted(splash))
        idle(400)
        assertStarted<StarTipMainActivity>(splash)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun customSplashAdShowsTheCustomDialogAndClosingItOpensTheMainScreen() {
        store(config(source("CUSTOM", 1, "Splsh_ad" to ""), links))
        val splash = start<StarTipSplashActivity>().get()
        // The dialog appears later, so the test polls rather than reading it right after start.
        waitFor("custom ad showing") { splash.customDialog?.isShowing == true }
        val dialog = splash.customDialog!!
        assertNull("the main screen waits for the ad", nextStarted(splash))
        assertEquals("Show Finder", dialog.findViewById<TextView>(R.id.ads_title).text.toString())
        // Only this click lets the splash go on to the main screen.
        dialog.findViewById<View>(R.id.ads_close).performClick()
        assertStarted<StarTipMainActivity>(splash)
    }
}

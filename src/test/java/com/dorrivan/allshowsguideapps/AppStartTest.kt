/*
 * Runs the real start order: MyApp, then the splash, then the main screen. With nothing served,
 * the splash waits about ten seconds and the store stays empty. With a configuration served, a
 * first start only fetches and stores it. A later start, with every served file removed, reads the
 * links from the store and fetches nothing again.
 */
package com.dorrivan.allshowsguideapps

import android.view.View
import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import app.ads.AppConfig
import app.ads.dialog.AppUtils
import com.dorrivan.allshowsguideapps.activities.StarTipMainActivity
import com.dorrivan.allshowsguideapps.activities.StarTipSplashActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's start as the manifest joins it: MyApp, the splash, then the main screen. */
class AppStartTest : AppTest() {
    @Test
    fun startsMyAppThenSplashThenMainScreen() {
        // MyApp must set its static instance to the running application.
        assertTrue(RuntimeEnvironment.getApplication() === MyApp.myAppInstant)
        val splash = start<StarTipSplashActivity>().get()
        // The splash starts nothing within nine seconds, but has started the main screen two
        // seconds later.
        idle(9_000)
        assertNull("the splash waits", nextStarted(splash))
        idle(2_000)
        val main = start<StarTipMainActivity>(assertStarted<StarTipMainActivity>(splash)).get()
        assertTrue(splash.isFinishing)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_start).visibility)
        assertArrayEquals(arrayOf("NO_DATA_FOUND", null), AppUtils.getAdConfig("Full_Screen", 1, true))
    }

    @Test
    fun firstStartFetchesTheConfigurationAndALaterStartUsesTheStore() {
        // The Links source maps keys 4 to 7 to the three game links and the live TV link.
        serve(config(source("Google", 1, "Splsh_ad" to "unit-splash"),
            source("Links", 1, "3" to "1", "4" to url("/game1"), "5" to url("/game2"), "6" to url("/game3"), "7" to url("/tv"))))
        val first = start<StarTipSplashActivity>().get()
        waitFor("main screen after the splash ad") { nextStarted(first) != null }
        assertEquals(1, hits["/config"])
        // SS_Primary becomes the custom ads list address cut after its last slash.
        assertEquals(url("/ads/list.json").substringBeforeLast('/') + "/", com.dorrivan.allshowsguideapps.common.CustomUtility.SS_Primary)
        assertEquals("first start only fetches", "", AppConfig.game1Link)

        // With every served file removed, the later start can only use what the first start
        // stored.
        files.clear()
        val later = start<StarTipSplashActivity>().get()
        assertEquals(url("/game1"), AppConfig.game1Link)
        assertEquals(url("/game2"), AppConfig.game2Link)
        assertEquals(url("/game3"), AppConfig.game3Link)
        assertEquals(url("/tv"), AppConfig.liveTvLink)
        waitFor("main screen after the cached splash ad") { nextStarted(later) != null }
        // The configuration endpoint was still hit only once.
        assertEquals("nothing fetched again", 1, hits["/config"])
        val main = start<StarTipMainActivity>().get()
        for (id in listOf(R.id.btn_game1, R.id.btn_game2, R.id.btn_game3)) {
            assertEquals(View.VISIBLE, main.findViewById<LinearLayout>(id).visibility)
        }
    }
}

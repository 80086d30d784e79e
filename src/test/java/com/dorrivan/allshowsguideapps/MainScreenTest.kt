/*
 * Tests the main screen's start, rate, game and live TV buttons, the back key and the exit dialog.
 * Back is sent straight to onKeyDown, and its result depends on the ExitScreen placement. Nothing
 * stored shows the exit dialog, and DEFAULT asks for a second press. CUSTOM shows a custom ad
 * dialog and Google shows an interstitial, each ending at the exit dialog. Any ad that cannot show
 * falls through to that dialog, whose native slot fills on a timer.
 */
package com.dorrivan.allshowsguideapps

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.dorrivan.allshowsguideapps.activities.StarTipMainActivity
import com.dorrivan.allshowsguideapps.activities.StarTipStartActivity
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The main screen: its buttons, the back key's exit ad and the exit dialog. */
class MainScreenTest : AppTest() {
    /**
     * Sends a back key-down event to onKeyDown and returns whether it was handled.
     */
    private fun back(main: StarTipMainActivity) = main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

    @Test
    fun startOpensTheStartScreenAndRateTheStorePage() {
        val main = start<StarTipMainActivity>().get()
        main.findViewById<View>(R.id.btn_start).performClick()
        assertStarted<StarTipStartActivity>(main)
        main.findViewById<View>(R.id.btn_rate).performClick()
        // Rate opens the store page of the app's own package.
        assertOpened(main, "https://play.google.com/store/apps/details?id=com.dorrivan.allshowsguideapps")
    }

    @Test
    fun gameButtonsAreHiddenWithoutLinks() {
        val main = start<StarTipMainActivity>().get()
        for (id in listOf(R.id.btn_game1, R.id.btn_game2, R.id.btn_game3)) {
            assertEquals(View.GONE, main.findViewById<View>(id).visibility)
        }
    }

    @Test
    fun gameAndLiveTvButtonsOpenTheStoredLinks() {
        storeWithLinks()
        val main = start<StarTipMainActivity>().get()
        val buttons = mapOf(R.id.btn_game1 to "/game1", R.id.btn_game2 to "/game2", R.id.btn_game3 to "/game3", R.id.btn_live_tv to "/tv")
        for ((id, path) in buttons) {
            val button = main.findViewById<LinearLayout>(id)
            assertEquals(View.VISIBLE, button.visibility)
            button.performClick()
            assertOpened(main, url(path))
        }
    }

    @Test
    fun backWithoutExitAdShowsTheExitDialog() {
        val main = start<StarTipMainActivity>().get()
        // With nothing stored, back is handled and the exit dialog shows at once.
        assertTrue(back(main))
        assertTrue(main.dialogExit.isShowing)
    }

    @Test
    fun backWithDefaultExitAsksForASecondPress() {
        store(config(source("DEFAULT", 1, "ExitScreen" to "")))
        val main = start<StarTipMainActivity>().get()
        back(main)
        // DEFAULT shows a toast and sets backPressed instead of opening the dialog.
        assertEquals("Please click BACK again to exit.", ShadowToast.getTextOfLatestToast())
        assertTrue(main.backPressed)
        assertFalse(main.dialogExit.isShowing)
        idle(2_000)
        // The flag clears within two seconds, so the second press must come before then.
        assertFalse("the second press must come soon", main.backPressed)
    }

    @Test
    fun backWithCustomExitShowsTheCustomAdThenTheExitDialog() {
        store(config(source("CUSTOM", 1, "ExitScreen" to "")))
        val main = start<StarTipMainActivity>().get()
        back(main)
        // The custom ad is the latest showing dialog that is not the exit dialog; its images
        // download in the background.
        waitFor("custom ad shown") { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !== main.dialogExit }
        val customAd: Dialog = main.customInterstial
        assertEquals("Show Finder", customAd.findViewById<android.widget.TextView>(R.id.ads_title).text.toString())
        assertFalse(main.dialogExit.isShowing)
        // Closing the custom ad hands over to the exit dialog.
        customAd.findViewById<View>(R.id.ads_close).performClick()
        assertFalse(customAd.isShowing)
        assertTrue(main.dialogExit.isShowing)
    }

    @Test
    fun backWithGoogleExitShowsTheInterstitialThenTheExitDialog() {
        store(config(source("Google", 1, "ExitScreen" to "unit-exit")))
        val main = start<StarTipMainActivity>().get()
        back(main)
        // The loading dialog shows while the interstitial loads.
        assertTrue("loading", main.loadingDialog!!.isShowing)
        idle(100)
        assertFalse(main.loadingDialog!!.isShowing)
        // After being shown once the interstitial is no longer loaded, and the exit dialog
        // follows.
        assertFalse("shown once", main.backGoogleInter.isLoaded)
        assertTrue(main.dialogExit.isShowing)
    }

    @Test
    fun backShowsTheExitDialogWhenTheExitAdCannotShow() {
        // An empty unit fails the interstitial load, which falls through to the exit dialog.
        store(config(source("Google", 1, "ExitScreen" to "")))
        val failed = start<StarTipMainActivity>().get()
        back(failed)
        idle(100)
        assertFalse(failed.loadingDialog!!.isShowing)
        assertTrue("interstitial failed to load", failed.dialogExit.isShowing)

        // A custom exit ad with an empty custom ads list also falls through to the dialog.
        store(config(source("CUSTOM", 1, "ExitScreen" to "")), "{}")
        val noCustomAds = start<StarTipMainActivity>().get()
        back(noCustomAds)
        assertTrue("no custom ads stored", noCustomAds.dialogExit.isShowing)

        store(config(source("CUSTOM", 1, "ExitScreen" to "")))
        val noNetwork = start<StarTipMainActivity>().get()
        // Offline, the custom exit ad cannot load, so the dialog shows.
        offline(noNetwork)
        back(noNetwork)
        assertTrue("offline", noNetwork.dialogExit.isShowing)
    }

    @Test
    fun exitDialogNoDismissesYesClosesAndItsAdSlotFillsAfterSixSeconds() {
        store(config(source("Google", 1, "Large_Native" to "unit-native")))
        val main = start<StarTipMainActivity>().get()
        val slot = main.dialogExit.findViewById<LinearLayout>(R.id.dialog_ad_container)
        idle(5_900)
        // The slot is still empty at 5.9 seconds.
        assertEquals(0, slot.childCount)
        idle(200)
        // By 6.1 seconds the slot holds the native ad.
        assertTrue(slot.getChildAt(0) is UnifiedNativeAdView)

        main.dialogExit.show()
        // No only dismisses the dialog and keeps the activity open.
        main.dialogExit.findViewById<View>(R.id.btn_no).performClick()
        assertFalse(main.dialogExit.isShowing)
        assertFalse(main.isFinishing)
        main.dialogExit.show()
        // Yes dismisses the dialog and finishes the activity without starting another.
        main.dialogExit.findViewById<View>(R.id.btn_yes).performClick()
        assertFalse(main.dialogExit.isShowing)
        assertTrue(main.isFinishing)
        assertNull(nextStarted(main))
    }
}

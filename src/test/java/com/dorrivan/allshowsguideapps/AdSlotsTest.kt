/*
 * Opens the description screen under different stored configurations and checks what each ad slot
 * holds. The bottom banner can be an adaptive, large or custom banner. The native slot can hold a
 * native ad view, a native template, or the custom native that replaces a failed load. Custom ads
 * need waitFor, because their list and images download in the background. Clicks on them must open
 * the game portal, the quiz portal or the store page.
 */
package com.dorrivan.allshowsguideapps

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.AppConfig
import com.dorrivan.allshowsguideapps.activities.StarTipDescriptionActivity
import com.dorrivan.allshowsguideapps.common.CustomUtility
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The ad slots around the screens: bottom banner, native slot and custom ads. */
class AdSlotsTest : AppTest() {
    /**
     * Starts a fresh screen for guide 1 on each call, so every call reads the configuration stored
     * at that moment.
     */
    private fun screen() = start<StarTipDescriptionActivity>(Intent().putExtra("id", 1)).get()

    private fun StarTipDescriptionActivity.banner() = findViewById<LinearLayout>(R.id.bottom_ad)

    private fun StarTipDescriptionActivity.native() = findViewById<LinearLayout>(R.id.adsContainers)

    @Test
    fun bottomBannerFollowsTheConfiguration() {
        store(config(source("Adeptive_Banner", 1, "Bottom_Banner" to "unit-banner")))
        // The adaptive banner is added during setup, with no looper time needed.
        assertTrue(screen().banner().getChildAt(0) is AdView)

        store(config(source("Large_Banner", 1, "Bottom_Banner" to "unit-large")))
        val large = screen()
        // The large banner appears only after the main looper runs a little.
        idle(100)
        assertTrue(large.banner().getChildAt(0) is AdView)

        // The CUSTOM source with an empty unit asks for the custom banner, which is filled after
        // the custom ads list downloads.
        store(config(source("CUSTOM", 1, "Bottom_Banner" to "")))
        val custom = screen()
        waitFor("custom banner") { custom.banner().childCount > 0 }
        // Show Finder is the only ad in the default custom ads list.
        assertEquals("Show Finder", custom.banner().findViewById<TextView>(R.id.native_ad_title).text.toString())
    }

    @Test
    fun customBannerOfAGamePortalLaunchesTheGame() {
        store(config(source("CUSTOM", 1, "Bottom_Banner" to "")), customAds(ad("Play games", CustomUtility.GameZop)))
        val screen = screen()
        waitFor("game banner") { screen.banner().childCount > 0 }
        val game = screen.banner().findViewById<View>(R.id.game_ads)
        // For a game portal entry, the game view shows and the normal ad layout is hidden.
        assertEquals(View.VISIBLE, game.visibility)
        assertEquals(View.GONE, screen.banner().findViewById<View>(R.id.layout_ads).visibility)
        game.performClick()
        assertOpened(screen, AppConfig.GAME_ZOP)
        // The click sets isClickGames, which the app-open ad checks on return.
        assertTrue("no app-open ad on return", CustomUtility.isClickGames)
    }

    @Test
    fun nativeSlotFollowsTheConfigurationAndFallsBackToTheCustomNative() {
        store(config(source("Google", 1, "Large_Native" to "unit-native")))
        val google = screen()
        idle(100)
        // The test expects the headline from the test native ad and a hidden icon view.
        val adView = google.native().getChildAt(0) as UnifiedNativeAdView
        assertEquals("Test Ad", (adView.headlineView as TextView).text.toString())
        assertEquals(View.GONE, adView.iconView.visibility)

        store(config(source("Google_Native_Tamplate", 1, "Large_Native" to "unit-template")))
        val template = screen()
        idle(100)
        val templateView = template.findViewById<TemplateView>(R.id.admob_template)
        assertEquals(View.VISIBLE, templateView.visibility)
        assertTrue((templateView.getChildAt(0) as TextView).text.startsWith("Test Ad"))

        // An empty unit makes the native load fail, so the custom native takes the slot.
        store(config(source("Google", 1, "Large_Native" to "")))
        val failed = screen()
        waitFor("custom native instead") { failed.native().childCount > 0 }
        assertEquals("Show Finder", failed.native().findViewById<TextView>(R.id.ad_headline).text.toString())
    }

    @Test
    fun customNativeDownloadsItsImagesOnceAndOpensTheStorePage() {
        store(config(source("CUSTOM", 1, "Large_Native" to "")),
            customAds(ad("Show Finder", "com.example.showfinder"), ad("Quiz", CustomUtility.Qureka)))
        val first = screen()
        waitFor("custom native") { first.native().childCount > 0 }
        // Images are cached under files/custom_ads as the package name plus _icon.png or
        // _banner.png.
        val folder = File(first.filesDir, "custom_ads")
        assertTrue(File(folder, "com.example.showfinder_icon.png").exists())
        assertTrue(File(folder, "com.example.showfinder_banner.png").exists())
        first.native().findViewById<View>(R.id.ad_call_to_action).performClick()
        // An app ad's call to action opens PlayStoreUrl followed by the package.
        assertOpened(first, CustomUtility.PlayStoreUrl + "com.example.showfinder")

        // The next screen gets the next ad in rotation, the quiz portal, whose call to action
        // reads Play Now.
        val second = screen()
        waitFor("next custom native") { second.native().childCount > 0 }
        assertEquals("Play Now", second.native().findViewById<TextView>(R.id.ad_call_to_action).text.toString())
        second.native().findViewById<View>(R.id.Ad_Layout).performClick()
        assertOpened(second, AppConfig.QUREKA)

        // With the images gone from the server, the third screen must show the ad at once from the
        // cached files, without waiting.
        files.keys.removeIf { it.endsWith(".png") }
        val third = screen()
        assertEquals("shown from the cached images", "Show Finder", third.native().findViewById<TextView>(R.id.ad_headline).text.toString())
    }
}

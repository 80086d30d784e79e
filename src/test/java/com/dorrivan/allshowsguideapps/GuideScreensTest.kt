/*
 * Tests the start screen, the menu of six guides and the description screens. It covers their
 * navigation, the game links from the stored configuration, and the full-screen ad between
 * screens. The ad tests set a count on Full_Screen and follow AppConfig.loadCount, which rises on
 * each screen change without an ad and drops back to 1 when one shows. The link tests call
 * storeWithLinks first, whose splash run loads the links into AppConfig.
 */
package com.dorrivan.allshowsguideapps

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ads.AppConfig
import com.dorrivan.allshowsguideapps.activities.StarTipDescriptionActivity
import com.dorrivan.allshowsguideapps.activities.StarTipMenuActivity
import com.dorrivan.allshowsguideapps.activities.StarTipStartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start screen, the menu of six guides and the description screens. */
class GuideScreensTest : AppTest() {
    /**
     * Opens the description screen for one guide; ids 1 to 6 match the six menu items.
     */
    private fun description(id: Int) =
        start<StarTipDescriptionActivity>(Intent().putExtra("id", id)).get()

    @Test
    fun startScreenLetsGoOpensTheMenuAfterTheFullScreenAd() {
        // With count 2, the first press finds no ad and the second loads one.
        store(config(source("Google", 2, "Full_Screen" to "unit-full")))
        val startScreen = start<StarTipStartActivity>().get()
        startScreen.findViewById<View>(R.id.btn_lets_go).performClick()
        assertStarted<StarTipMenuActivity>(startScreen)
        // No ad showed, so loadCount went from 1 to 2.
        assertEquals("no ad this time", 2, AppConfig.loadCount)

        startScreen.findViewById<View>(R.id.btn_lets_go).performClick()
        // On the second press, the loading dialog shows and nothing starts until the interstitial
        // has shown.
        assertTrue("loading the interstitial", startScreen.loadingDialog!!.isShowing)
        assertNull(nextStarted(startScreen))
        idle(100)
        assertStarted<StarTipMenuActivity>(startScreen)
        // After the ad, the menu opens and loadCount is back to 1.
        assertEquals(1, AppConfig.loadCount)
    }

    @Test
    fun startScreenGameButtonsOpenTheirLinksAndBackGoesBack() {
        storeWithLinks()
        val startScreen = start<StarTipStartActivity>().get()
        // The first game image opens game1 and the second opens game2.
        startScreen.findViewById<View>(R.id.btn_game_img).performClick()
        assertOpened(startScreen, url("/game1"))
        startScreen.findViewById<View>(R.id.btn_game_img2).performClick()
        assertOpened(startScreen, url("/game2"))
        startScreen.findViewById<View>(R.id.btn_action_back).performClick()
        assertTrue(startScreen.isFinishing)
    }

    @Test
    fun startScreenHidesGameButtonsWithoutLinks() {
        // Nothing is stored, so the links stay empty and both game buttons are hidden.
        val startScreen = start<StarTipStartActivity>().get()
        assertEquals(View.GONE, startScreen.findViewById<View>(R.id.btn_game_img).visibility)
        assertEquals(View.GONE, startScreen.findViewById<View>(R.id.btn_game_img2).visibility)
    }

    @Test
    fun startAndMenuGoOnWhenTheCustomAdCannotShow() {
        // A custom full-screen ad with an empty custom ads list cannot show, so the menu opens at
        // once.
        store(config(source("CUSTOM", 1, "Full_Screen" to "")), "{}")
        val noCustomAds = start<StarTipStartActivity>().get()
        noCustomAds.findViewById<View>(R.id.btn_lets_go).performClick()
        assertStarted<StarTipMenuActivity>(noCustomAds)

        store(config(source("CUSTOM", 1, "Full_Screen" to "")))
        val noNetwork = start<StarTipStartActivity>().get()
        // Offline, the custom ad cannot load, so the menu still opens.
        offline(noNetwork)
        noNetwork.findViewById<View>(R.id.btn_lets_go).performClick()
        assertStarted<StarTipMenuActivity>(noNetwork)

        val menu = start<StarTipMenuActivity>().get()
        // Offline, the menu item still opens guide 1.
        offline(menu)
        menu.findViewById<View>(R.id.menu_1).performClick()
        assertEquals(1, assertStarted<StarTipDescriptionActivity>(menu).getIntExtra("id", 0))
    }

    @Test
    fun menuItemsOpenTheirDescriptions() {
        val menu = start<StarTipMenuActivity>().get()
        val items = listOf(R.id.menu_1, R.id.menu_2, R.id.menu_3, R.id.menu_4, R.id.menu_5, R.id.menu_6)
        for ((index, item) in items.withIndex()) {
            menu.findViewById<View>(item).performClick()
            assertEquals(index + 1, assertStarted<StarTipDescriptionActivity>(menu).getIntExtra("id", 0))
        }
        menu.findViewById<View>(R.id.ActionBack).performClick()
        assertTrue(menu.isFinishing)
    }

    @Test
    fun menuGameItemsAndBannersOpenTheGameLinks() {
        storeWithLinks()
        val menu = start<StarTipMenuActivity>().get()
        // Items 1 to 3 and 4 to 6 each open game1, game2 and game3 in turn. The banners cross
        // over: banner one opens game2 and banner two opens game1.
        val targets = mapOf(R.id.menuGame to "/game1", R.id.menuGame2 to "/game2", R.id.menuGame3 to "/game3",
            R.id.menuGame4 to "/game1", R.id.menuGame5 to "/game2", R.id.menuGame6 to "/game3",
            R.id.banner_one to "/game2", R.id.banner_two to "/game1", R.id.banner_three to "/game3")
        for ((view, path) in targets) {
            assertEquals(View.VISIBLE, menu.findViewById<View>(view).visibility)
            menu.findViewById<View>(view).performClick()
            assertOpened(menu, url(path))
        }
    }

    @Test
    fun descriptionsShowTheirTitleAndText() {
        val titles = listOf(R.string.label_menu_1, R.string.label_menu_2, R.string.label_menu_3,
            R.string.label_menu_4, R.string.label_menu_5, R.string.label_menu_6)
        val texts = listOf(R.string.description_1, R.string.description_2, R.string.description_3,
            R.string.description_4, R.string.description_5, R.string.description_6)
        for (id in 1..6) {
            val screen = description(id)
            // The lists are zero-based and ids start at 1, hence id - 1.
            assertEquals(screen.getString(titles[id - 1]), screen.findViewById<AppCompatTextView>(R.id.actionbar_title).text.toString())
            assertEquals(screen.getString(texts[id - 1]), screen.findViewById<AppCompatTextView>(R.id.description_text).text.toString())
        }
    }

    @Test
    fun descriptionBannersOpenTheGameLinks() {
        storeWithLinks()
        // On an odd id, the large banner opens game1 and the small one opens game2; even ids swap
        // them.
        val odd = description(3)
        odd.findViewById<View>(R.id.large_banner).performClick()
        assertOpened(odd, url("/game1"))
        odd.findViewById<View>(R.id.small_banner).performClick()
        assertOpened(odd, url("/game2"))
        val even = description(4)
        even.findViewById<View>(R.id.large_banner).performClick()
        assertOpened(even, url("/game2"))
        even.findViewById<View>(R.id.small_banner).performClick()
        assertOpened(even, url("/game1"))
    }

    @Test
    fun descriptionBackGoesBackAfterTheFullScreenAd() {
        // With nothing stored, back finishes at once.
        val plain = description(1)
        plain.findViewById<View>(R.id.BtnActionBack).performClick()
        assertTrue(plain.isFinishing)

        store(config(source("Google", 1, "Full_Screen" to "unit-full")))
        val withAd = description(2)
        withAd.findViewById<View>(R.id.BtnActionBack).performClick()
        // With count 1, the interstitial shows on the first back, and the screen finishes only
        // after it.
        assertFalse("waits for the interstitial", withAd.isFinishing)
        idle(100)
        assertTrue(withAd.isFinishing)
    }
}

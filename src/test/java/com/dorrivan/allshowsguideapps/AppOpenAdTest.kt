/*
 * Checks the app-open ad through the process lifecycle. The manager is found among the
 * application's lifecycle callbacks. An ad is loaded on start, and a return from the background
 * shows it and loads the next one. A return after launching a game leaves the ad unshown and
 * clears the game flag.
 */
package com.dorrivan.allshowsguideapps

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.ads.dialog.AppUtils
import com.dorrivan.allshowsguideapps.activities.StarTipMainActivity
import com.dorrivan.allshowsguideapps.common.AppOpenManager
import com.dorrivan.allshowsguideapps.common.CustomUtility
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The app-open ad, driven by the process's start and stop as on a device (one JVM per test class). */
class AppOpenAdTest : AppTest() {
    @Test
    fun loadedOnStartShownOnReturnButNotAfterAGame() {
        store(config(source("Google", 1, "App_Open" to "unit-open")))
        // Starts the process lifecycle owner, whose start and stop events drive the manager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // Reads the application's private callback list by reflection. single fails unless exactly
        // one AppOpenManager is registered.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(RuntimeEnvironment.getApplication()) as List<*>
        val manager = callbacks.filterIsInstance<AppOpenManager>().single()
        val main = start<StarTipMainActivity>()
        idle(100)
        val loaded = manager.appOpenAd
        assertNotNull("loaded on start", loaded)

        main.pause().stop()
        // A full second lets the process lifecycle's delayed stop event fire.
        idle(1_000)
        main.restart().resume()
        idle(100)
        assertNotSame("shown on return, then the next one loaded", loaded, manager.appOpenAd)
        assertFalse(manager.isShowingAd)

        val next = manager.appOpenAd
        // launchGame sets isClickGames, so the next return skips the ad.
        AppUtils.launchGame(main.get(), url("/game1"))
        main.pause().stop()
        idle(1_000)
        main.restart().resume()
        idle(100)
        assertSame("not shown after a game", next, manager.appOpenAd)
        assertFalse(CustomUtility.isClickGames)
    }
}

/*
 * Checks the ad rules beneath the screens against the base test's local server. Each test first
 * stores a configuration through store, then calls AppUtils or AdsInit directly. The tests cover
 * how a placement's count gates getAdConfig and how the custom-ads rotation skips installed apps.
 * They also check that a failed or broken-off image download leaves no image in the cache folder,
 * and that a failed configuration fetch keeps what was stored.
 */
package com.dorrivan.allshowsguideapps

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import ads.imagecache.AdLoadCallback
import app.ads.dialog.AppUtils
import app.guide.ads.callbacks.AdsReadyCallback
import com.dorrivan.allshowsguideapps.common.AdsInit
import com.dorrivan.allshowsguideapps.common.CustomUtility
import io.realm.Realm
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The rules the ad jobs rest on: placement frequency, stored values, custom ads rotation and downloads, fetch failures. */
class AdRulesTest : AppTest() {
    /**
     * Read on every use, so it always gives the Robolectric application of the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Registers a launcher activity for pkg in the shadow package manager, so the package counts
     * as installed.
     */
    private fun install(pkg: String) {
        val component = ComponentName(pkg, "$pkg.Main")
        val packageManager = shadowOf(context.packageManager)
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Runs a fetch that is to fail, until its thread has logged the failure and ended, then runs what it posted. */
    private fun fetchFailing(callback: AdsReadyCallback) {
        // Counts the AppUtils log entries before the fetch. The wait below needs one more entry
        // than this, so failures logged earlier in the test cannot end it.
        val failures = ShadowLog.getLogsForTag("AppUtils").size
        AppUtils.fetchAdsData(callback)
        waitFor("fetch failed") {
            // Done only when a new failure is logged and no live thread has an AppUtils frame on
            // its stack, so the fetch thread has ended before its posts are run.
            ShadowLog.getLogsForTag("AppUtils").size > failures &&
                Thread.getAllStackTraces().values.none { trace -> trace.any { it.className.startsWith(AppUtils::class.java.name) } }
        }
        // Runs what the fetch thread posted to the main looper, so a ready callback would have
        // fired by now if one had been posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun placementsShowEveryCountThTimeUnlessForcedAndMissingOnesHaveNoData() {
        // The source has count 3. Unforced calls with load counts 1 and 2 get the no-data pair,
        // count 3 gets the unit, and a forced call gets it even at count 1.
        store(config(source("Google", 3, "Full_Screen" to "unit-full")))
        val noData = arrayOf<String?>("NO_DATA_FOUND", null)
        assertArrayEquals(noData, AppUtils.getAdConfig("Full_Screen", 1, false))
        assertArrayEquals(noData, AppUtils.getAdConfig("Full_Screen", 2, false))
        assertArrayEquals(arrayOf<String?>("Google", "unit-full"), AppUtils.getAdConfig("Full_Screen", 3, false))
        assertArrayEquals(arrayOf<String?>("Google", "unit-full"), AppUtils.getAdConfig("Full_Screen", 1, true))
        // A keyword that the stored source lacks gives the no-data pair, even when forced.
        assertArrayEquals(noData, AppUtils.getAdConfig("Bottom_Banner", 3, true))
        assertEquals("unit-full", AppUtils.getAdValue("Full_Screen", "Google"))
        // For index 3 of this configuration, the test expects the four-letter string "null", not a
        // null reference.
        Realm.getDefaultInstance().use { assertEquals("null", AppUtils.getRealmValue(it, 3)) }
    }

    @Test
    fun customAdsRotateOverTheAppsNotInstalledAndEndWhenAllAre() {
        // One and three are installed; two and the game portal entry are not.
        install("com.example.one")
        install("com.example.three")
        val ads = AdsInit()
        store(config(), customAds(ad("One", "com.example.one"), ad("Two", "com.example.two"), ad("Games", CustomUtility.GameZop)))
        val rotation = ads.mAdsList(context)
        // Expected picks 1, 2, 1: index 0 is installed and skipped, the two uninstalled ads
        // alternate, and the turn wraps back to 1.
        assertEquals(listOf(1, 2, 1), List(3) { ads.getApk(context, rotation) })

        store(config(), customAds(ad("One", "com.example.one"), ad("Three", "com.example.three")))
        // When every listed app is installed, getApk returns -1.
        assertEquals(-1, ads.getApk(context, ads.mAdsList(context)))
    }

    @Test
    fun aFailedDownloadCachesNothingAndFails() {
        store(config())
        // Removes every image from the server, so each image request gets a 404.
        files.keys.removeIf { it.endsWith(".png") }
        var failed = false
        val callback = object : AdLoadCallback {
            override fun onFailed() {
                failed = true
            }

            // Any load would mean an image was taken as downloaded, which this case forbids.
            override fun onLoaded(path: ArrayList<String>, pos: Int) = throw AssertionError("nothing was downloaded")
        }
        AdsInit().AdsRequest(context, AdsInit().mAdsList(context), callback)
        waitFor("download failed") { failed }
        // The custom_ads folder must be missing or empty after the failed download.
        assertEquals(0, File(context.filesDir, "custom_ads").list()?.size ?: 0)

        // Stores again, which serves the images once more before they are cut off.
        store(config())
        // Each image response now sends its bytes chunked and then breaks off without its end.
        cutOff.addAll(files.keys.filter { it.endsWith(".png") })
        failed = false
        AdsInit().AdsRequest(context, AdsInit().mAdsList(context), callback)
        waitFor("download broken off") { failed }
        // No .png may remain in the folder: a broken-off image must not be kept as cached.
        assertEquals("no part taken as cached", listOf<String>(), File(context.filesDir, "custom_ads").list()!!.filter { it.endsWith(".png") })
    }

    @Test
    fun anEmptyOrUnreachableAddressKeepsWhatIsStored() {
        val noData = arrayOf<String?>("NO_DATA_FOUND", null)
        var ready = false
        val callback = object : AdsReadyCallback {
            override fun onReady() {
                ready = true
            }
        }
        // DOMAIN is reset to empty before each test, so this fetch fails. Ready must stay false
        // and nothing gets stored.
        fetchFailing(callback)
        assertFalse(ready)
        assertArrayEquals(noData, AppUtils.getAdConfig("Full_Screen", 1, true))

        store(config(source("Google", 1, "Full_Screen" to "unit-full")))
        ready = false
        // Port 1 on the loopback address refuses the connection, so this fetch fails as well.
        CustomUtility.DOMAIN = "http://127.0.0.1:1/config"
        fetchFailing(callback)
        assertFalse(ready)
        // The configuration stored before the failed fetch still answers.
        assertArrayEquals(arrayOf<String?>("Google", "unit-full"), AppUtils.getAdConfig("Full_Screen", 1, true))
    }
}

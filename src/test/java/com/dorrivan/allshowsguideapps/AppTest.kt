package com.dorrivan.allshowsguideapps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import app.ads.AppConfig
import app.ads.dialog.AppUtils
import app.guide.ads.callbacks.AdsReadyCallback
import com.dorrivan.allshowsguideapps.activities.StarTipSplashActivity
import com.dorrivan.allshowsguideapps.common.AdsInit
import com.dorrivan.allshowsguideapps.common.CustomUtility
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.io.IOException
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/** Runs the app under Robolectric with a local server for the ads configuration, the custom ads and their images. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Response bodies by path; a path with no entry answers 404.
     */
    val files = ConcurrentHashMap<String, ByteArray>()
    /**
     * Request count per path, used to check what was fetched.
     */
    val hits = ConcurrentHashMap<String, Int>()
    /** Paths whose response stops after its first bytes, as a dropped connection does. */
    val cutOff: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Frames only as the clock is advanced: the main screen's icon animations never end
        ShadowChoreographer.setPaused(true)
        // This static ad state outlives a test within the same JVM, so it is reset before every
        // test.
        AppConfig.loadCount = 1
        AppConfig.game1Link = ""
        AppConfig.game2Link = ""
        AppConfig.game3Link = ""
        AppConfig.liveTvLink = ""
        CustomUtility.DOMAIN = ""
        CustomUtility.CUSTOMAD_URL = ""
        CustomUtility.SS_Primary = ""
        CustomUtility.isClickGames = false
        AdsInit.mAdsMax = 0
        AdsInit.getApkCount = 0
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            hits.merge(path, 1, Int::plus)
            val body = files[path]
            val cut = path in cutOff
            // A length of 0 means a chunked body, so a cut response declares no length and can
            // stop short of its end.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (body == null) -1 else if (cut) 0 else body.size.toLong())
            body?.let { exchange.responseBody.write(it) }
            if (cut) {
                exchange.responseBody.flush()
                // Throwing leaves the chunked body unfinished, so the client sees a broken stream
                // rather than a complete file.
                throw IOException("connection dropped")
            }
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /** Serves the configuration and the custom ads (with their images) and points the app at them. */
    fun serve(config: String, customAds: String = CUSTOM_ADS) {
        files["/config"] = config.toByteArray()
        files["/ads/list.json"] = customAds.toByteArray()
        // Every image named in the custom ads gets a three-byte body, so downloads succeed unless
        // a test removes or cuts them.
        for (image in Regex("\"app_(?:image|banner)\":\"([^\"]+)\"").findAll(customAds)) {
            files["/ads/" + image.groupValues[1]] = byteArrayOf(1, 2, 3)
        }
        CustomUtility.DOMAIN = url("/config")
        CustomUtility.CUSTOMAD_URL = url("/ads/list.json")
    }

    /** Serves and stores the configuration as the splash's first start does. */
    fun store(config: String, customAds: String = CUSTOM_ADS) {
        serve(config, customAds)
        var ready = false
        AppUtils.fetchAdsData(object : AdsReadyCallback {
            override fun onReady() {
                ready = true
            }
        })
        // Blocks until onReady, which comes only once the configuration is stored.
        waitFor("configuration stored") { ready }
    }

    /** Stores [sources] and the game and live TV links, and lets a later start's splash read them. */
    fun storeWithLinks(vararg sources: String) {
        store(config(*sources, source("Links", 1, "3" to "1", "4" to url("/game1"), "5" to url("/game2"),
            "6" to url("/game3"), "7" to url("/tv"))))
        // Only a splash started after storing applies the links, since a first start only fetches.
        val splash = start<StarTipSplashActivity>().get()
        waitFor("splash done") { nextStarted(splash) != null }
    }

    /** Advances the main looper while background work (fetch, downloads) goes on, until [done]. */
    fun waitFor(what: String, done: () -> Boolean) {
        // 400 rounds of a 10 ms sleep plus 50 ms of looper time give up after about 4 real
        // seconds.
        repeat(400) {
            if (done()) return
            Thread.sleep(10)
            idle(50)
        }
        fail("timed out: $what")
    }

    /** Advances the main looper's clock in steps, so that timers that post again on each run keep running. */
    fun idle(millis: Long) = repeat((millis / 50).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Reports no active network, so the app treats itself as offline.
     */
    fun offline(context: Context) = shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    inline fun <reified T : Activity> start(intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(T::class.java, intent).setup()

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    fun assertOpened(activity: Activity, url: String) = assertEquals(url, nextStarted(activity)?.dataString)

    inline fun <reified T : Activity> assertStarted(activity: Activity): Intent {
        val intent = nextStarted(activity) ?: throw AssertionError("nothing started")
        assertEquals(T::class.java.name, intent.component?.className)
        return intent
    }

    companion object {
        /**
         * Values go into the JSON unescaped, so a name or token must not contain quotes.
         */
        fun source(name: String, count: Int, vararg children: Pair<String, String>) =
            """{"adm_name":"$name","count":"$count","enable":1,"version_Id":"1","ad_chield":[""" +
                children.joinToString(",") { (key, token) ->
                    """{"ad_keyword":"$key","ad_token":"$token","enable":1,"version_Id":"1","adc_date":""}"""
                } + "]}"

        /**
         * Joins the sources into a JSON array; no sources gives [].
         */
        fun config(vararg sources: String) = sources.joinToString(",", "[", "]")

        fun ad(name: String, pkg: String) =
            """{"app_name":"$name","app_package":"$pkg","app_image":"${pkg}_icon.png","app_banner":"${pkg}_banner.png","app_content":"About $name"}"""

        fun customAds(vararg ads: String) = """{"Apps":{"Category":[${ads.joinToString(",")}]}}"""

        val CUSTOM_ADS = customAds(ad("Show Finder", "com.example.showfinder"))
    }
}

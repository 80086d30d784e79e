/*
 * Loads an app-open ad and shows it when the app process comes back to the foreground. Activity
 * callbacks keep track of the current activity. A process lifecycle observer runs onStart, which
 * either shows a cached ad or starts a new load. loadAd reads the "App_Open" config and only
 * requests an ad for the "Google" provider. Its callback stores the ad and its load time, and
 * isAdAvailable reads both.
 */
package com.dorrivan.allshowsguideapps.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.RemoteException
import android.util.Log

import com.dorrivan.allshowsguideapps.MyApp
import com.dorrivan.allshowsguideapps.activities.StarTipSplashActivity

import app.ads.core.callback.AppOpenAdCallback
import app.ads.dialog.AppUtils

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date
import java.util.Objects

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

class AppOpenManager(val app: MyApp) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    var currentActivity: Activity? = null
    var loadTime: Long = 0
    var isShowingAd = false
    val tag = "AppOpenManager"



    /**
     * Registering both observers here means each instance starts tracking activities and
     * foreground events as soon as it is built.
     */
    init {
        this.app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd() {
        // A fresh cached ad stops a new request, but a missing or expired ad falls through to a
        // load.
        if (isAdAvailable) return
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAppOpenAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e(tag, "************************ error = " + loadAdError.message + "  " + loadAdError.code)
            }

            override fun onAppOpenAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                // The load time is stored in epoch milliseconds, the same clock isAdAvailable
                // compares against.
                loadTime = Date().time
            }
        }
        val params1 = AppUtils.getAdConfig("App_Open", 0, false)
        // An empty config does nothing, and a non-empty one is read at index 0 for the provider
        // and index 1 for the ad unit.
        if (params1.size != 0) {
            Log.e(tag, "type0 " + params1[0])
            Log.e(tag, "type1 " + params1[1])
            when (params1[0]) {
                "DEFAULT" -> {
                    Log.e("----------", "-----app open---DEFAULT-------")
                }
                "NO_DATA_FOUND" -> {
                    Log.e(tag, "----------------- *** for NO_DATA_FOUND ads *** -----------------")
                }
                "Google" -> {
                    val request = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
                    try {
                        // The ad unit comes from params1[1], and the result arrives later through
                        // loadCallback, not from this call.
                        AppOpenAd.load(app, params1[1], request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)
                    } catch (ex: RemoteException) {
                        Log.e(tag, "#007 Could not call remote method.", ex)
                    }
                }
                "CUSTOM" -> {
                    Log.e(tag, "----------------- *** for CUSTOM_ADS ads *** -----------------")
                }


            }
        }

    }


    // A loaded ad is only used within four hours of loading.
    val isAdAvailable: Boolean
        get() {
            val getDifference = Date().time - loadTime
            val fourHoursInSeconds = (3600 * 4).toLong()
            // An ad loaded 3 hours ago gives 10,800,000 ms, which is under 14,400,000, so it is
            // available. At exactly 4 hours it is not.
            return appOpenAd != null && getDifference < fourHoursInSeconds * 1000
        }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!isShowingAd && isAdAvailable) {
            Log.e(tag, "Will show ad.")
            val fullScreenContentCallback = AppOpenAdCallback(this)
            // The splash activity never shows this ad, and the isClickGames flag suppresses one
            // showing before it is reset.
            if (currentActivity is StarTipSplashActivity) {
                Log.e(tag, "----------------- *** for splash ads *** -----------------")
            } else if (CustomUtility.isClickGames) {
                CustomUtility.isClickGames = false
            } else if (!CustomUtility.isSplashScreen) {
                appOpenAd?.show(currentActivity, fullScreenContentCallback)
            }

        } else {
            Log.e(tag, "Can not show ad.")
            // If an ad is valid but already showing, loadAd returns at once because isAdAvailable
            // is still true.
            loadAd()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // Starting and resuming both set currentActivity, so it follows the most recent visible
        // activity.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Destroying any activity clears the reference, even when that activity is not the current
        // one.
        currentActivity = null
    }
}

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

import f.f.b.b.a.n_2
import f.f.b.b.a.u.a
import f.f.b.b.b.l.d
import f.f.b.b.e.a.bk2
import f.f.b.b.e.a.gf2
import f.f.b.b.e.a.gj2
import f.f.b.b.e.a.hm2
import f.f.b.b.e.a.ij2
import f.f.b.b.e.a.km2
import f.f.b.b.e.a.na
import f.f.b.b.e.a.nj2
import f.f.b.b.e.a.rj2
import f.f.b.b.e.a.sk2
import f.f.b.b.e.a.xj2

import java.util.Date
import java.util.Objects

import n.o.e
import n.o.i
import n.o.r_2
import n.o.s_2
import n.x.l_2

class AppOpenManager(val app: MyApp) : i, Application.ActivityLifecycleCallbacks {
    var appOpenAd: a? = null
    var loadCallback: a.a_2? = null
    var currentActivity: Activity? = null
    var loadTime: Long = 0
    var isShowingAd = false
    val tag = "AppOpenManager"



    init {
        this.app.registerActivityLifecycleCallbacks(this)
        s_2.m.j.a(this)
    }

    fun loadAd() {
        if (isAdAvailable) return
        loadCallback = object : a.a_2() {
            override fun a(loadAdError: n_2) {
                Log.e(tag, "************************ error = " + loadAdError.b + "  " + loadAdError.a)
            }

            override fun b(ad: a) {
                appOpenAd = ad
                loadTime = Date().time
            }
        }
        val params1 = AppUtils.getAdConfig("App_Open", 0, false)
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
                    val requestBuilder = km2()
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                    val request = hm2(requestBuilder)
                    l_2.g(app, "Context cannot be null.")
                    l_2.g(params1[1], "adUnitId cannot be null.")
                    val myOnAdLoadedListener: na = na()
                    try {
                        val adSizeConfig: ij2 = ij2.i()
                        val adClientFactory: rj2 = bk2.j.b
                        Objects.requireNonNull(adClientFactory)
                        val adManager = xj2(adClientFactory, app, adSizeConfig, params1[1], myOnAdLoadedListener).b(
                                app,
                                false
                            ) as sk2
                        adManager.t3(nj2(1))
                        adManager.n1(gf2(loadCallback))
                        adManager.x0(gj2.a(app, request))
                    } catch (ex: RemoteException) {
                        d.n1("#007 Could not call remote method.", ex)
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
            val numMilliSecondsPerHour = (3600 * 4).toLong()
            return appOpenAd != null && getDifference < numMilliSecondsPerHour * 1000
        }


    @r_2(e.a.ON_START)
    fun onStart() {
        if (!isShowingAd && isAdAvailable) {
            Log.e(tag, "Will show ad.")
            val fullScreenContentCallback = AppOpenAdCallback(this)
            if (currentActivity is StarTipSplashActivity) {
                Log.e(tag, "----------------- *** for splash ads *** -----------------")
            } else if (CustomUtility.isClickGames) {
                CustomUtility.isClickGames = false
            } else if (!CustomUtility.isSplashScreen) {
                appOpenAd?.a(currentActivity, fullScreenContentCallback)
            }

        } else {
            Log.e(tag, "Can not show ad.")
            loadAd()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}

/*
 * Captures the generic type ArrayList<LiveVersionData?> so Gson can deserialize lists of
 * LiveVersionData.
 */
package app.ads.config.types

import com.google.gson.reflect.TypeToken
import com.dorrivan.allshowsguideapps.appUtilityAds.adsManagment.AdsPojo.LiveVersionData

class LiveVersionListTypeToken : TypeToken<ArrayList<LiveVersionData?>?>()

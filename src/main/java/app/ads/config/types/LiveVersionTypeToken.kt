package app.ads.config.types

import com.google.gson.reflect.TypeToken
import com.dorrivan.allshowsguideapps.appUtilityAds.adsManagment.AdsPojo.LiveVersionData

/**
 * Gson TypeToken for a list of LiveVersionData.
 */
class LiveVersionTypeToken : TypeToken<ArrayList<LiveVersionData?>?>()

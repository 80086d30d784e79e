/*
 * Keeps the ads configuration in Realm: AdVersionRealm rows hold each enabled source and its show
 * interval, and AdStatusRealm rows map a placement key to that source and its ad unit value.
 * fetchAdsData replaces both sets from the downloaded list, caches the custom-ads response and its
 * base URL in DatabaseGuide, then calls back on the main thread. getAdConfig, getAdValue and
 * getRealmValue only read the stored rows.
 */
package app.ads.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.ads.config.types.LiveVersionListTypeToken
import app.ads.realm.AdStatusRealm
import app.ads.realm.AdVersionRealm
import app.guide.ads.callbacks.AdsReadyCallback
import com.dorrivan.allshowsguideapps.MyApp
import com.dorrivan.allshowsguideapps.appUtilityAds.adsManagment.AdsPojo.LiveVersionData
import com.dorrivan.allshowsguideapps.common.CustomUtility
import com.dorrivan.allshowsguideapps.database.DatabaseGuide
import com.google.gson.Gson
import io.realm.Realm
import java.net.URL

/** The ads configuration (fetched, stored in Realm, read per placement) and the links the screens open. */
object AppUtils {
    private const val TAG = "AppUtils"

    /**
     * arrayOf(type, adUnitId) of the placement, or "NO_DATA_FOUND" when none is stored or when,
     * unless forced, this is not the count-th call of a source shown every count-th time.
     */
    fun getAdConfig(placement: String, counter: Int, force: Boolean): Array<String?> {
        // use closes the Realm instance on every return path, the early ones included.
        Realm.getDefaultInstance().use { realm ->
            val status = realm.where(AdStatusRealm::class.java).equalTo("adKey", placement).findFirst()
                ?: return arrayOf("NO_DATA_FOUND", null)
            // The interval is the versionCode of the source named in the status's adDescription;
            // with no such row it is 1, meaning every call.
            val count = realm.where(AdVersionRealm::class.java).equalTo("versionName", status.adDescription)
                .findFirst()?.versionCode ?: 1
            // With an interval of 3 and force false, counters 1 and 2 give NO_DATA_FOUND and 3
            // gives the source; an interval of 0 or 1, or force, always returns it.
            if (!force && count > 1 && counter % count != 0) return arrayOf("NO_DATA_FOUND", null)
            return arrayOf(status.adDescription, status.adValue)
        }
    }

    fun getAdValue(placement: String, type: String): String? {
        Realm.getDefaultInstance().use { realm ->
            return realm.where(AdStatusRealm::class.java).equalTo("adKey", placement)
                .equalTo("adDescription", type).findFirst()?.adValue
        }
    }

    fun getRealmValue(realm: Realm, index: Int): String {
        // Keys are the index as text; a missing row gives the string "null", not a null value.
        return realm.where(AdStatusRealm::class.java).equalTo("adKey", index.toString()).findFirst()?.adValue ?: "null"
    }

    /** Fetches and stores the ads configuration and the custom ads off the main thread. */
    fun fetchAdsData(callback: AdsReadyCallback) {
        Thread {
            try {
                val sources: List<LiveVersionData?> =
                    Gson().fromJson(URL(CustomUtility.DOMAIN).readText(), LiveVersionListTypeToken().type)
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransaction { r ->
                        r.delete(AdVersionRealm::class.java)
                        r.delete(AdStatusRealm::class.java)
                        for (source in sources.filterNotNull().filter { it.enable == 1 }) {
                            val version = AdVersionRealm()
                            version.setVersionName(source.admName)
                            // A count that is not a number becomes 1, so that source shows on
                            // every turn.
                            version.setVersionCode(source.count.toIntOrNull() ?: 1)
                            r.insert(version)
                            // Only children with enable 1 become placements, each tagged with its
                            // source name, which getAdConfig later uses to find the interval.
                            for (child in source.ad_chield.filter { it.enable == 1 }) {
                                val status = AdStatusRealm()
                                status.setAdKey(child.adKeyword)
                                status.setAdValue(child.adToken)
                                status.setAdDescription(source.admName)
                                r.insert(status)
                            }
                        }
                    }
                }
                val databaseGuide = DatabaseGuide(MyApp.myAppInstant)
                databaseGuide.saveResponse(CustomUtility.CustomAdID, URL(CustomUtility.CUSTOMAD_URL).readText())
                // Keeps the URL up to and including its last slash, so a/b/c.json gives a/b/; with
                // no slash the result is empty.
                CustomUtility.SS_Primary = CustomUtility.CUSTOMAD_URL.substring(0, CustomUtility.CUSTOMAD_URL.lastIndexOf('/') + 1)
                databaseGuide.saveResponse(CustomUtility.CustomAdurl_ID, CustomUtility.SS_Primary)
                // Posted to the main looper, so the callback runs on the UI thread after every
                // write has finished.
                Handler(Looper.getMainLooper()).post { callback.onReady() }
            } catch (e: Exception) {
                // Any network, parse or database failure is only logged, and the callback is then
                // never called.
                Log.e(TAG, "Ads configuration not fetched", e)
            }
        }.start()
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the left side is null, which compares as false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun openLink(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens a game; the app-open ad is then not shown on return. */
    fun launchGame(activity: Activity, url: String) {
        CustomUtility.isClickGames = true
        openLink(activity, url)
    }
}

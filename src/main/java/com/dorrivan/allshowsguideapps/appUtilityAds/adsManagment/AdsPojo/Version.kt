/*
 * Binds the same JSON keys as LiveVersionData to the same types; only the list property is named
 * adChield, though it still reads key ad_chield.
 */
package com.dorrivan.allshowsguideapps.appUtilityAds.adsManagment.AdsPojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Version(
    @SerializedName("ad_chield") var adChield: List<ChildData> = emptyList(),
    @SerializedName("adm_date") var admDate: String = "",
    @SerializedName("adm_name") var admName: String = "",
    @SerializedName("count") var count: String = "",
    @SerializedName("enable") var enable: Int=0,
    @SerializedName("version_Id") var versionId: String = ""
)

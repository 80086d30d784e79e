/*
 * Holds one entry read by Gson, each property bound to the JSON key named in its @SerializedName;
 * @Keep preserves the class under code shrinking.
 */
package com.dorrivan.allshowsguideapps.appUtilityAds.adsManagment.AdsPojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChildData(
    @SerializedName("ad_keyword") var adKeyword: String = "",
    @SerializedName("ad_token") var adToken: String = "",
    @SerializedName("adc_date") var adcDate: String = "",
    @SerializedName("enable") var enable: Int=0,
    @SerializedName("version_Id") var versionId: String = ""
)

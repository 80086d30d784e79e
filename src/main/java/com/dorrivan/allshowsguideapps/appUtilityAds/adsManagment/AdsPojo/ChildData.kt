package com.dorrivan.allshowsguideapps.appUtilityAds.adsManagment.AdsPojo

import androidx.annotation.Keep
import f.f.d.z.b

@Keep
data class ChildData(
    @b("ad_keyword") var adKeyword: String = "",
    @b("ad_token") var adToken: String = "",
    @b("adc_date") var adcDate: String = "",
    @b("enable") var enable: Int=0,
    @b("version_Id") var versionId: String = ""
)

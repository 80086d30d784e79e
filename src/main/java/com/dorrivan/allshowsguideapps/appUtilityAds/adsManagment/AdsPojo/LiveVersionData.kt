package com.dorrivan.allshowsguideapps.appUtilityAds.adsManagment.AdsPojo

import androidx.annotation.Keep
import f.f.d.z.b

@Keep
data class LiveVersionData(
    @b("ad_chield") var ad_chield: List<ChildData> = emptyList(),
    @b("adm_date") var admDate: String = "",
    @b("adm_name") var admName: String = "",
    @b("count") var count: String = "",
    @b("enable") var enable: Int=0,
    @b("version_Id") var versionId: String = ""
)

/*
 * Gson root for the stored ad response, holding its "Apps" object, which AdsInit.mAdsList reads
 * through getApps().getCategory().
 */
package com.dorrivan.allshowsguideapps.modelApp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class AdData implements Serializable {
    @SerializedName("Apps")
    private Apps Apps;

    public Apps getApps() {
        return Apps;
    }

    public void setApps(Apps Apps) {
        this.Apps = Apps;
    }

    @Override
    public String toString() {
        return "ClassPojo [Apps = " + Apps + "]";
    }
}

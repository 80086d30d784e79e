/*
 * Gson model of one advertised app. AdsInit compares app_package with the GameZop and Qureka
 * markers and checks it for a launch intent. It also appends app_image and app_banner to
 * SS_Primary to form the icon and banner URLs, whose last segments name the cached files.
 */
package com.dorrivan.allshowsguideapps.modelApp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Category implements Serializable {
    @SerializedName("app_banner")
    private String app_banner;

    public String getAd_flag() {
        return Ad_flag;
    }

    @SerializedName("app_image")
    private String app_image;

    @SerializedName("app_package")
    private String app_package;

    @SerializedName("Ad_flag")
    private String Ad_flag;

    @SerializedName("app_content")
    private String app_content;

    public String getApp_banner() { return app_banner; }

    public String getApp_image() {
        return app_image;
    }

    public String getApp_package() {
        return app_package;
    }

    public String getApp_content() { return app_content; }

    public String getApp_name() { return app_name; }

    public void setAd_flag(String ad_flag) { this.Ad_flag = ad_flag; }

    public void setApp_banner(String app_banner) {
        this.app_banner = app_banner;
    }

    public void setApp_content(String app_content) { this.app_content = app_content; }

    public void setApp_image(String app_image) {
        this.app_image = app_image;
    }

    public void setApp_package(String app_package) { this.app_package = app_package; }

    public void setApp_name(String app_name) { this.app_name = app_name; }

    /**
     * Declared after its accessors; Gson still maps "app_name" to it.
     */
    @SerializedName("app_name")
    private String app_name;



    @Override
    public String toString()
    {
        // The banner, Ad_flag and app_content are left out of this text.
        return "ClassPojo [app_name = "+ app_name + ", app_package = "+ app_package+", app_image = "+ app_image+"]";
    }
}

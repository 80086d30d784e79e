/*
 * Gson model of the "Apps" JSON object, holding the Category entries plus the Ad_flag and
 * app_content strings; of these, AdsInit reads only the entry list.
 */
package com.dorrivan.allshowsguideapps.modelApp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class Apps implements Serializable
{
    /**
     * This is null when the JSON has no "Category" array, and AdsInit.mAdsList then returns that
     * null as its list.
     */
    @SerializedName("Category")
    private ArrayList<Category> Category;

    @SerializedName("Ad_flag")
    private String Ad_flag;

    @SerializedName("app_content")
    private String app_content;

    public String getAd_flag() {
        return Ad_flag;
    }

    public String getApp_content() {
        return app_content;
    }

    public ArrayList<Category> getCategory() {
        return Category;
    }

    public void setAd_flag(String ad_flag) {
        Ad_flag = ad_flag;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }

    public void setCategory(ArrayList<Category> category) {
        Category = category;
    }

    @Override
    public String toString()
    {
        // app_content is left out of this text.
        return "ClassPojo [Category = "+Category + ", Ad_flag = "+ Ad_flag+"]";
    }
}

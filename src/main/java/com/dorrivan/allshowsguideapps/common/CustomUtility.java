/*
 * Mutable static settings shared across the app: ad package markers, the Play Store URL prefix,
 * the stored-response key and the prefix for ad image URLs.
 */
package com.dorrivan.allshowsguideapps.common;

import androidx.annotation.Keep;

@Keep
public class CustomUtility {
    public static boolean isSplashScreen = false;
    public static boolean isClickGames = false;
    public static String GameZop = "GameZop";
    public static String Qureka = "Qureka";
    public static String PlayStoreUrl = "https://play.google.com/store/apps/details?id=";
    public static String CustomAdID = "1";
    public static String CustomAdurl_ID = "3";
    public static String DOMAIN = "";
    public static String CUSTOMAD_URL = "";
    public static String SS_Primary = "";
}

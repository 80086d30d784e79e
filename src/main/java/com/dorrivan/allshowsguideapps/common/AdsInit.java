/*
 * Chooses which promoted app to show and makes sure its icon and banner are cached before telling
 * the listener. mAdsList parses the stored JSON into Category entries. getApk steps through them
 * round-robin, using static counters kept between calls and passing over apps that have a launch
 * intent. AdsRequest then checks the custom_ads folder and either reports at once or starts an
 * ImageDownloadTask.
 */
package com.dorrivan.allshowsguideapps.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.Keep;

import app.ads.dialog.AppUtils;

import com.google.gson.Gson;
import com.dorrivan.allshowsguideapps.database.DatabaseGuide;
import com.dorrivan.allshowsguideapps.modelApp.AdData;
import com.dorrivan.allshowsguideapps.modelApp.Category;

import ads.imagecache.AdLoadCallback;
import ads.imagecache.ImageDownloadTask;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AdsInit {
    /**
     * Index picked by the latest getApk step.
     */
    public static int mAdsAnswer = 0;
    /**
     * How many entries in a row getApk has passed over; when it reaches the list size, the search
     * ends with -1.
     */
    public static int getApkCount = 0;
    /**
     * Next index to try; it wraps to 0 once it equals the list size.
     */
    public static int mAdsMax = 0;

    public static Intent getLaunchIntent(Context context, String packageName){
        PackageManager pm = context.getPackageManager();
        return pm.getLaunchIntentForPackage(packageName);
    }

    public void AdsRequest(Context context, ArrayList<Category> mAds_List, AdLoadCallback listener) {
        try {

            // A result of -1 makes the get below throw IndexOutOfBoundsException, which the catch
            // turns into onFailed.
            int getAdspos = getApk(context, mAds_List);
            Log.e("========", "XXXXXXXXXXX==pos===> " + getAdspos);
            for (int i=0; i<mAds_List.size(); i++) {
                Log.e("========", "XXXXXXXXXXX==getApp_package===> " + mAds_List.get(i).getApp_package());
            }
            ArrayList<String> urlList = new ArrayList<>();
            // Each URL is SS_Primary followed by the entry's stored value, and its last segment
            // names the cache file, just as in ImageDownloadTask.
            String Ad_Icon = CustomUtility.SS_Primary + mAds_List.get(getAdspos).getApp_image();
            String Ad_Banner = CustomUtility.SS_Primary + mAds_List.get(getAdspos).getApp_banner();

            urlList.add(Ad_Icon);
            urlList.add(Ad_Banner);

            String path = context.getFilesDir().toString();
            File customAdsFolder = new File(path, "custom_ads");
            if (customAdsFolder.exists()) {
                File iconImageFile = new File(customAdsFolder, Ad_Icon.substring(Ad_Icon.lastIndexOf('/')+1));
                File bannerImageFile = new File(customAdsFolder, Ad_Banner.substring(Ad_Banner.lastIndexOf('/')+1));

                if (iconImageFile.exists() && bannerImageFile.exists()) {
                    // When both images are cached, the listener runs synchronously on the caller's
                    // thread, before AdsRequest returns.
                    listener.onLoaded(urlList, getAdspos);

                } else {
                    if (AppUtils.isNetworkAvailable(context)) {
                        ImageDownloadTask downloadTask = new ImageDownloadTask(context, urlList, listener, getAdspos);
                        downloadTask.execute();
                    }
                    else  listener.onFailed();

                }
            } else {
                if (AppUtils.isNetworkAvailable(context)) {
                    ImageDownloadTask downloadTask = new ImageDownloadTask(context, urlList, listener, getAdspos);
                    downloadTask.execute();
                }
                else  listener.onFailed();

            }

        }
        catch (IndexOutOfBoundsException | NullPointerException i) {
            i.printStackTrace();
            listener.onFailed();
        }
        catch (Exception e) {
            e.printStackTrace();
            listener.onFailed();
        }


    }



    /**
     * Returns the index of the next entry to advertise, or -1 for an empty list or when
     * getApkCount reaches the list size. Example with three entries and mAdsMax 2: index 2 is
     * tried and mAdsMax becomes 3. If that app has a launch intent, getApkCount rises and the
     * recursive call wraps to index 0.
     */
    public int getApk(final Context context, final ArrayList<Category> mAds_List) {

            if (mAds_List.size() == 0) {
                return -1;
            }

            int pos;

            if (mAdsMax == mAds_List.size()) {
                mAdsMax = 0;
            }

            mAdsAnswer = mAdsMax++;

            // GameZop and Qureka entries are returned without the install check and leave
            // getApkCount unchanged.
            if (mAds_List.get(mAdsAnswer).getApp_package().equals(CustomUtility.GameZop) || mAds_List.get(mAdsAnswer).getApp_package().equals(CustomUtility.Qureka)) {
                return mAdsAnswer;
            }

            String ad_package = CustomUtility.PlayStoreUrl + mAds_List.get(mAdsAnswer).getApp_package();
            // The text after the first '=' is the package again: "com.example.app" becomes
            // "...details?id=com.example.app" and then "com.example.app".
            String Test_Ad_package = ad_package.substring(ad_package.indexOf("=") + 1);

            // No launch intent from the package manager makes the entry eligible; an entry whose
            // package is the literal "packageName" is never eligible here.
            if (!Test_Ad_package.equals("packageName") && getLaunchIntent(context, Test_Ad_package) == null)
            {
                getApkCount = 0;
                // App is not installed, so it can be advertised
                return mAdsAnswer;
            }
            else if (++getApkCount == mAds_List.size()) {
                // Reached Last App of Ads
                getApkCount = 0;
                return -1;
            }

            pos = getApk(context, mAds_List);

            // Reached Last App of Ads
            if (pos == -1) {
                return -1;
            }

            return pos;

    }

    /**
     * Returns null when no response is stored, when the JSON has no "Apps" key, or when the JSON
     * is malformed. If Gson or the getApps() chain throws after the empty list below is made, that
     * empty list is returned.
     */
    public ArrayList<Category> mAdsList(Context context) {

        ArrayList<Category> mAds_List = null;
        DatabaseGuide databaseGuide = new DatabaseGuide(context);
        String jsonResponse = databaseGuide.getResponse(CustomUtility.CustomAdID);
        if (jsonResponse != null) {

            try {
                JSONObject jsnobject = new JSONObject(jsonResponse);
                if (jsnobject.has("Apps")) {
                    mAds_List = new ArrayList<>();
                    Gson gson = new Gson();
                    AdData adData = gson.fromJson(jsonResponse, AdData.class);
                    mAds_List = adData.getApps().getCategory();
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return mAds_List;
    }

}

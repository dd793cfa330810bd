/*
 * Holds app-wide ad and service settings as public static fields that other classes read directly,
 * such as the package name that AdExitActivity posts when it requests its ad list.
 */
package com.dralelio.new_adspage;

import android.net.Uri;

public class API {

    /**
     * None of these fields is final, so any code can reassign them at runtime and every later
     * reader sees the new value.
     */
    public static String PACKAGE_NAME="silverstone.myphotomusic.player";
    public static String CLASS_NAME="silverstone.myphotomusic.player.appdevloperMusicMainActivity";


    public static String FB_INTRESTITIAL_AD_PUB_ID="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String FB_NATIVE_PUB_ID="YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String FB_BANNER_PUB_ID="YOUR_FB_BANNER_PLACEMENT_ID";
    public static boolean ADCONST=true;
    /**
     * Parsed once, when the class is first loaded.
     */
    public static Uri PRIVACY_POLICY= Uri.parse("http://studio-blog.example/2017/07/privacy-policy.html");

    /**
     * Each endpoint string holds a full address and is not built from IP, so changing IP alone
     * does not redirect any of them.
     */
    public static String IP="203.0.113.10";
    public static String APICAT="http://adservice.example/localads/web/api/show_categories.php";
    public static String APISUBCAT="http://adservice.example/localads/web/api/show_sub_categories.php";
    public static String APIHOTFET="http://adservice.example/localads/web/api/hot_fet.php";
    public static String APIHBANNER="http://adservice.example/localads/web/api/bannerad.php";
    public static String APICATWISEAPP="http://adservice.example/localads/web/api/show_application.php";
    public static String APITOPAPPS="http://adservice.example/localads/web/api/show_topapps.php";
    public static String APIMOREHOT="http://adservice.example/localads/web/api/morehotapps.php";
    public static String APIMOREEPICKS="http://adservice.example/localads/web/api/moreepicks.php";
    public static String APIALLADS="http://adservice.example/prank_adservice/getallads.php";
    public static String APICATPATH="http://adservice.example/localads/web/";
    public static String APIDOWNLOADCOUNT="http://adservice.example/prank_adservice/updatedownloadcount.php";



}

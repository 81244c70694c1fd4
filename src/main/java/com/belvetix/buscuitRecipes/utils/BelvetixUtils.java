/*
 * Holds static app settings for the store link, ad unit ids and an ad feed address. It also checks
 * network connectivity and whether the screen is tablet-sized.
 */
package com.belvetix.buscuitRecipes.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BelvetixUtils {
    public static final boolean ADS_STATUS = true;

    public static final String PACKAGE_NAME = "com.belvetix.buscuitRecipes";
    /**
     * Built from PACKAGE_NAME, so the link follows that constant.
     */
    public static final String APP_URL = "https://play.google.com/store/apps/details?id="+ BelvetixUtils.PACKAGE_NAME;
    /**
     * Not final, so these ad unit ids can be reassigned at run time.
     */
    public static String banner_ad_id = "YOUR_BANNER_AD_UNIT_ID";
    public static String full_ad_id = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String WEB_URL = "http://ads.example/advt/json/advertiseAll?id="+
            BelvetixUtils.PACKAGE_NAME+"&device=p";
    /**
     * True only when an active network exists and is both available and connected. With no active
     * network it returns false instead of failing.
     */
    public static boolean isNetworkConnection(final Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null) && activeNetwork.isAvailable()
                && activeNetwork.isConnected();
    }

    public boolean isTablet(Context c) {

        // Large or extra-large screens count as tablets. This is an instance method, so it needs a
        // BelvetixUtils object.
        boolean xlarge = ((c.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((c.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return xlarge || large;
    }




}

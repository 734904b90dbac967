// Plain stand-in for AppsFlyer's ad revenue connector, which no registry serves: logAdRevenue
// writes the event to Logcat.
package com.appsflyer.adrevenue;

import android.util.Log;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

public final class AppsFlyerAdRevenue {

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
            Currency currency, Double revenue, Map<String, String> parameters) {
        Log.i("AppsFlyerAdRevenue", monetizationNetwork + " via " + mediationNetwork + ": "
                + revenue + " " + currency + " " + parameters);
    }
}

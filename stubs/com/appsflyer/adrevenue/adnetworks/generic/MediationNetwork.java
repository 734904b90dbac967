// Plain stand-in for AppsFlyer's ad revenue connector, which no registry serves: the mediation
// networks that the app names.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    googleadmob
}

/*
 * Maps the platform's connectivity type of a network to one of four coarse kinds, with UNKNOWN
 * covering both a null network and any type not listed.
 */
package com.calviza.altyazi.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType {
    WIFI,
    MOBILE,
    ETHERNET,
    UNKNOWN;

    public static NetworkType getNetworkType(NetworkInfo networkInfo) {
        // A null input, as when no network is active, gives UNKNOWN instead of throwing.
        if (networkInfo == null) {
            return UNKNOWN;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return ETHERNET;
            default:
                return UNKNOWN;
        }
    }
}

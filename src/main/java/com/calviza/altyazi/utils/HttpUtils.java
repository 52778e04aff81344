package com.calviza.altyazi.utils;

public class HttpUtils {
    public static boolean isHttpSuccessful(int responseCode) {
        return responseCode >= 200 && responseCode < 300;
    }
}

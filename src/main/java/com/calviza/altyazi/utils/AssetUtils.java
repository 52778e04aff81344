/*
 * Checks whether the HTML library and banner pages are bundled among the app's assets by trying to
 * open them, and builds file URLs for asset paths.
 */
package com.calviza.altyazi.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Finds the publisher's HTML library and entitlement banner among the app's assets.
 */
public class AssetUtils {
    public static final String HTML_LIBRARY_PATH = "HTMLResources/Library/index.html";
    public static final String BANNER_PATH = "HTMLResources/Banner/index.html";

    private final Context _context;

    @Inject
    public AssetUtils(Context context) {
        _context = context;
    }

    public boolean isHtmlLibraryAvailable() {
        return assetExists(HTML_LIBRARY_PATH);
    }

    public boolean evaluateBannerAvailability() {
        return assetExists(BANNER_PATH);
    }

    public static String getAssetUrl(String path) {
        return "file:///android_asset/" + path;
    }

    private boolean assetExists(String path) {
        // Opening the file is the existence test: the stream is closed unread, and any
        // IOException, such as a missing file, counts as absent.
        try (InputStream in = _context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

package com.calviza.altyazi.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.calviza.altyazi.jsapi.LibraryApiMediator;
import com.calviza.altyazi.utils.AssetUtils;

/**
 * Shows the publisher's HTML library. The page reaches the app through the LibraryApiMediator,
 * which it finds as the JavaScript object JS_INTERFACE_NAME and calls out(json) on.
 */
public class HtmlLibraryView extends WebView {
    public static final String JS_INTERFACE_NAME = "nativeBridge";

    public HtmlLibraryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new LibraryApiMediator(this), JS_INTERFACE_NAME);
        loadUrl(AssetUtils.getAssetUrl(AssetUtils.HTML_LIBRARY_PATH));
    }
}

package com.calviza.altyazi.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.calviza.altyazi.utils.AssetUtils;

/**
 * The publisher's entitlement banner: its page among the app's assets, shown in a web view.
 */
public class EntitlementBannerView extends FrameLayout {
    public EntitlementBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebView webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        webView.loadUrl(AssetUtils.getAssetUrl(AssetUtils.BANNER_PATH));
    }
}

package com.calviza.altyazi.content;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.image.BitmapFactory;
import com.calviza.altyazi.jsapi.ReadingApiMediator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the views that show an article's content: HTML in a web view that carries a Reading API
 * mediator, anything else as an image. It holds the web views until they are released.
 */
@Singleton
public class RendererFactory {
    private final BitmapFactory _bitmapFactory;
    private final List<WebView> _webViews = new ArrayList<WebView>();

    @Inject
    public RendererFactory(BitmapFactory bitmapFactory) {
        _bitmapFactory = bitmapFactory;
    }

    /**
     * The view of the content at the URI; a path ending in .html or .htm is HTML.
     */
    public View createRenderer(Context context, Uri content) {
        String path = content.getPath() != null ? content.getPath().toLowerCase() : "";
        if (path.endsWith(".html") || path.endsWith(".htm")) {
            WebView webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            // The page finds the mediator under the name that the HTML library's view uses too.
            webView.addJavascriptInterface(new ReadingApiMediator(webView), "nativeBridge");
            webView.loadUrl(content.toString());
            _webViews.add(webView);
            return webView;
        }
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            imageView.setImageBitmap(_bitmapFactory.decode(content));
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
        }
        return imageView;
    }

    /**
     * Destroys the web views it made.
     */
    public void releaseResources() {
        for (WebView webView : _webViews) {
            webView.destroy();
        }
        _webViews.clear();
    }
}

package com.calviza.altyazi.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class HtmlLibraryView extends WebView {
    public HtmlLibraryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

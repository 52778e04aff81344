package com.calviza.altyazi.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EntitlementBannerView extends FrameLayout {
    public EntitlementBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

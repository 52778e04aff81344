package com.calviza.altyazi.folioview.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;

import com.calviza.altyazi.folioview.gesture.FolioViewGestureDetector;

/**
 * The folio view: the article in its main area and the table of contents in its left drawer. Every
 * touch on it also goes to the folio view's gesture detector.
 */
public class FolioDrawerLayout extends DrawerLayout {
    private final FolioViewGestureDetector _gestureDetector;

    public FolioDrawerLayout(Context context, FolioViewGestureDetector gestureDetector) {
        super(context);
        _gestureDetector = gestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        _gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}

package com.calviza.altyazi.folioview.gesture;

import android.support.v4.widget.DrawerLayout;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands the folio view's taps to the listener that handles what the view itself does not: a tap
 * while the root's drawer is open belongs to the drawer.
 */
@Singleton
public class FolioViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    private View _root;
    private GestureDetector.OnDoubleTapListener _unhandledListener;

    @Inject
    public FolioViewGestureListener() {
    }

    public void setRoot(View root) {
        _root = root;
    }

    public void setUnhandledOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        _unhandledListener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (_root instanceof DrawerLayout && ((DrawerLayout) _root).isDrawerOpen(Gravity.LEFT)) {
            return false;
        }
        return _unhandledListener != null && _unhandledListener.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return _unhandledListener != null && _unhandledListener.onDoubleTap(e);
    }
}

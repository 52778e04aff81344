package com.calviza.altyazi.folioview.gesture;

import android.view.GestureDetector;
import android.view.View;

import javax.inject.Inject;
import javax.inject.Singleton;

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
}

/*
 * Holds the injected shared collaborators and passes them, together with a given activity and
 * folio, to the package-private constructors of the HUD and folio view controllers. Each create
 * call returns a new controller, while the renderer factory, navigation controller, thread
 * utilities and gesture detector are the same instances for every controller made here.
 */
package com.calviza.altyazi.folioview.controller;

import android.app.Activity;

import com.calviza.altyazi.content.RendererFactory;
import com.calviza.altyazi.folioview.gesture.FolioViewGestureDetector;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

/**
 * Makes the controllers of a folio activity's views.
 */
public class ViewControllerFactory {
    private final RendererFactory _rendererFactory;
    private final NavigationController _navigationController;
    private final ThreadUtils _threadUtils;
    private final FolioViewGestureDetector _gestureDetector;

    @Inject
    public ViewControllerFactory(RendererFactory rendererFactory, NavigationController navigationController,
            ThreadUtils threadUtils, FolioViewGestureDetector gestureDetector) {
        _rendererFactory = rendererFactory;
        _navigationController = navigationController;
        _threadUtils = threadUtils;
        _gestureDetector = gestureDetector;
    }

    public HudViewController createHudViewController(Activity activity, Folio folio) {
        return new HudViewController(activity, folio, _threadUtils);
    }

    /**
     * Building it subscribes the new controller to the folio's changes and may move the folio's
     * scroll position; call its onDestroy when done.
     */
    public FolioViewController createFolioController(Folio folio, Activity activity) {
        return new FolioViewController(folio, activity, _rendererFactory, _navigationController, _gestureDetector);
    }
}

/*
 * Holds the folio being viewed and the current orientation as shared single-instance state.
 * Setting a different folio dispatches a message carrying the old and new folio, while setting the
 * same instance again stays silent. getOrientationToRequest works out the orientation from the
 * current folio's page width and height, which the XML reader sets to 0 when they are missing.
 */
package com.calviza.altyazi.folioview.model;

import com.calviza.altyazi.foliomodel.SupportedOrientations;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.Orientation;
import com.calviza.altyazi.signal.ChangeSignalMessage;
import com.calviza.altyazi.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioViewModel {
    private final Signal<ChangeSignalMessage<Folio>> _currentFolioChangedSignal = new Signal<ChangeSignalMessage<Folio>>();
    private Folio _currentFolio;
    private Orientation _currentOrientation;

    @Inject
    public FolioViewModel() {
    }

    public Folio getCurrentFolio() {
        return _currentFolio;
    }

    public void setCurrentFolio(Folio folio) {
        Folio old = _currentFolio;
        _currentFolio = folio;
        // Compares by reference, so an equal but distinct folio object still dispatches; the field
        // is updated first, so handlers calling getCurrentFolio see the new one.
        if (old != folio) {
            _currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(old, folio));
        }
    }

    public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
        return _currentFolioChangedSignal;
    }

    public Orientation getCurrentOrientation() {
        return _currentOrientation;
    }

    /**
     * Stored without dispatching any signal.
     */
    public void setCurrentOrientation(Orientation orientation) {
        _currentOrientation = orientation;
    }

    /**
     * The orientations that the current folio's page size fits: a wide page landscape, a tall one
     * portrait, a square one both; NONE without a folio or with a missing or non-positive size.
     */
    public SupportedOrientations getOrientationToRequest() {
        if (_currentFolio == null || _currentFolio.getPageWidth() <= 0 || _currentFolio.getPageHeight() <= 0) {
            return SupportedOrientations.NONE;
        }
        int width = _currentFolio.getPageWidth();
        int height = _currentFolio.getPageHeight();
        // For example, 1024 by 768 gives LANDSCAPE_ONLY, 768 by 1024 gives PORTRAIT_ONLY, and 800
        // by 800 gives BOTH.
        return width > height ? SupportedOrientations.LANDSCAPE_ONLY
                : width < height ? SupportedOrientations.PORTRAIT_ONLY : SupportedOrientations.BOTH;
    }
}

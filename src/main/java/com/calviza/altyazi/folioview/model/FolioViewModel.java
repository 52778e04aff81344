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

    public void setCurrentOrientation(Orientation orientation) {
        _currentOrientation = orientation;
    }

    public SupportedOrientations getOrientationToRequest() {
        return SupportedOrientations.NONE;
    }
}

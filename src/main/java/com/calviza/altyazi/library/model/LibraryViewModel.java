package com.calviza.altyazi.library.model;

import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.signal.Signal;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LibraryViewModel {
    private final Signal<Void> _changedSignal = new Signal<Void>();

    @Inject
    public LibraryViewModel() {
    }

    public List<Folio> getDisplayableFolios() {
        return new ArrayList<Folio>();
    }

    public Signal<Void> getChangedSignal() {
        return _changedSignal;
    }

    public void updateDisplayableFolios() {
    }
}

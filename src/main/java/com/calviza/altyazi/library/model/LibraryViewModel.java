package com.calviza.altyazi.library.model;

import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.signal.Signal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folios that the library shows: every folio of the LibraryModel, ordered by id. The list is
 * rebuilt, and the changed signal fired, whenever folios are added to or removed from the library.
 */
@Singleton
public class LibraryViewModel {
    private final Signal<Void> _changedSignal = new Signal<Void>();
    private final LibraryModel _libraryModel;
    private List<Folio> _displayableFolios = new ArrayList<Folio>();

    @Inject
    public LibraryViewModel(LibraryModel libraryModel) {
        _libraryModel = libraryModel;
        Signal.Handler<List<Folio>> libraryChanged = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> folios) {
                updateDisplayableFolios();
            }
        };
        _libraryModel.getFolios().getAddSignal().add(libraryChanged);
        _libraryModel.getFolios().getRemoveSignal().add(libraryChanged);
        buildDisplayableFolios();
    }

    public synchronized List<Folio> getDisplayableFolios() {
        return _displayableFolios;
    }

    public Signal<Void> getChangedSignal() {
        return _changedSignal;
    }

    /**
     * Rebuilds the list from the library and fires the changed signal.
     */
    public void updateDisplayableFolios() {
        buildDisplayableFolios();
        _changedSignal.dispatch(null);
    }

    private synchronized void buildDisplayableFolios() {
        List<Folio> folios = new ArrayList<Folio>(_libraryModel.getFolios().clone().values());
        Collections.sort(folios, new Comparator<Folio>() {
            @Override
            public int compare(Folio a, Folio b) {
                return a.getId().compareTo(b.getId());
            }
        });
        // A new list each time, so that holders of the old one see it unchanged.
        _displayableFolios = Collections.unmodifiableList(folios);
    }
}

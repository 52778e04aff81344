package com.calviza.altyazi.folioview.controller;

import android.app.Activity;
import android.content.Intent;

import com.calviza.altyazi.LibraryActivity;
import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.ScrollPosition;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.utils.ModificationKey;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Moves the reading position of the folio being read. Each move saves the position it leaves, so
 * that the reader can go back to it.
 */
@Singleton
public class NavigationController {
    private final Signal<Void> _newPositionSavedSignal = new Signal<Void>();
    private final Signal<Void> _navigatedBackSignal = new Signal<Void>();
    private final ModificationKey _key = new ModificationKey();
    private final Deque<ScrollPosition> _savedPositions = new ArrayDeque<ScrollPosition>();
    private Folio _folio;

    @Inject
    public NavigationController() {
    }

    /**
     * Starts navigation in the folio, with no saved positions.
     */
    public void setCurrentFolio(Folio folio) {
        _folio = folio;
        _savedPositions.clear();
    }

    public Signal<Void> getNewPositionSavedSignal() {
        return _newPositionSavedSignal;
    }

    public Signal<Void> getNavigatedBackSignal() {
        return _navigatedBackSignal;
    }

    /**
     * Moves to the start of the article at the index, saving the position it leaves.
     */
    public void goToArticle(int articleIndex) {
        ScrollPosition current = _folio.getScrollPosition();
        if (current.getFocusIndex() == articleIndex) {
            return;
        }
        _savedPositions.push(current);
        _folio.setScrollPosition(_key, new ScrollPosition(articleIndex, 0));
        _newPositionSavedSignal.dispatch(null);
    }

    public boolean canGoToPreviousReadingPosition() {
        return !_savedPositions.isEmpty();
    }

    /**
     * Returns to the position saved last, if any.
     */
    public void goToLastSavedPosition() {
        if (_savedPositions.isEmpty()) {
            return;
        }
        _folio.setScrollPosition(_key, _savedPositions.pop());
        _navigatedBackSignal.dispatch(null);
    }

    /**
     * Leaves the folio for the library.
     */
    public void gotoLibrary() {
        Activity activity = MainApplication.getCurrentActivity();
        Intent intent = new Intent(activity, LibraryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}

package com.calviza.altyazi.folioview.controller;

import android.app.Activity;

import com.calviza.altyazi.model.Folio;

import javax.inject.Inject;

public class ViewControllerFactory {
    @Inject
    public ViewControllerFactory() {
    }

    public HudViewController createHudViewController(Activity activity, Folio folio) {
        return new HudViewController();
    }

    public FolioViewController createFolioController(Folio folio, Activity activity) {
        return new FolioViewController();
    }
}

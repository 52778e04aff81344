package com.calviza.altyazi.folioview.controller;

import com.calviza.altyazi.folioview.view.FolioDrawerLayout;

public class FolioViewController {
    private FolioDrawerLayout _view;

    public FolioDrawerLayout getView() {
        return _view;
    }

    public void onDestroy() {
    }
}

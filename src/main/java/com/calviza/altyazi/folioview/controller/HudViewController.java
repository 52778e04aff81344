package com.calviza.altyazi.folioview.controller;

public class HudViewController {
    public void hideHud() {
    }

    public void showHud() {
    }

    public boolean hudIsVisible() {
        return false;
    }

    public void startHudTimer() {
    }
}

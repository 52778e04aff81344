package com.calviza.altyazi.folioview.controller;

import android.app.ActionBar;
import android.app.Activity;

import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.utils.concurrent.ThreadUtils;

/**
 * The HUD over the folio view: the action bar with the folio's title, the menu and the way up to
 * the library.
 */
public class HudViewController {
    private static final long HUD_TIMEOUT_MS = 3000;

    private final ActionBar _actionBar;
    private final ThreadUtils _threadUtils;
    private final Runnable _hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideHud();
        }
    };

    HudViewController(Activity activity, Folio folio, ThreadUtils threadUtils) {
        _threadUtils = threadUtils;
        _actionBar = activity.getActionBar();
        _actionBar.setTitle(folio.getTitle());
        _actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void hideHud() {
        _actionBar.hide();
    }

    public void showHud() {
        _actionBar.show();
    }

    public boolean hudIsVisible() {
        return _actionBar.isShowing();
    }

    /**
     * Hides the HUD after a while.
     */
    public void startHudTimer() {
        _threadUtils.postOnUiThread(_hideRunnable, HUD_TIMEOUT_MS, true);
    }
}

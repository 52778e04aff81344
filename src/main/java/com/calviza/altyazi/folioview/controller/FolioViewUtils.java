package com.calviza.altyazi.folioview.controller;

import android.content.Context;

import javax.inject.Inject;

public class FolioViewUtils {
    // Named in ApplicationModule's staticInjections, which needs a static @Inject field.
    @Inject static Context _context;
}

package com.calviza.altyazi.pdf;

import android.content.Context;

import javax.inject.Inject;

public class MuPdfLibrary {
    // Named in ApplicationModule's staticInjections, which needs a static @Inject field.
    @Inject static Context _context;
}

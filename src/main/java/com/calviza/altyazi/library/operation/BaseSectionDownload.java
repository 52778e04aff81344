package com.calviza.altyazi.library.operation;

import android.content.Context;

import javax.inject.Inject;

public class BaseSectionDownload {
    // Named in ApplicationModule's staticInjections, which needs a static @Inject field.
    @Inject static Context _context;
}

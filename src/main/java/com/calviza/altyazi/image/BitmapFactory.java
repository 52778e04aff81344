package com.calviza.altyazi.image;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitmapFactory {
    // Named in ApplicationModule's staticInjections, which needs a static @Inject field.
    @Inject static Context _context;

    @Inject
    public BitmapFactory() {
    }

    public void releaseResources(boolean all) {
    }
}

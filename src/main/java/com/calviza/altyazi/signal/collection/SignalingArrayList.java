package com.calviza.altyazi.signal.collection;

import android.content.Context;

import javax.inject.Inject;

public class SignalingArrayList {
    // Named in ApplicationModule's staticInjections, which needs a static @Inject field.
    @Inject static Context _context;
}

// Stand-in for the reader application class of outside code that no registry serves; ApplicationModule only
// names it in staticInjections, which needs a static @Inject field.
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public class ARApp {
    @Inject static Context _context;
}

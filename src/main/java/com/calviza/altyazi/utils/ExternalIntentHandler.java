/*
 * Asks the package manager whether any installed activity answers an ACTION_VIEW intent for a uri,
 * so callers can avoid starting an intent that nothing handles.
 */
package com.calviza.altyazi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

public class ExternalIntentHandler {
    private final Context _context;

    @Inject
    public ExternalIntentHandler(Context context) {
        _context = context;
    }

    /**
     * @return true when an installed activity can view the uri
     */
    public boolean canHandleUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return !_context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}

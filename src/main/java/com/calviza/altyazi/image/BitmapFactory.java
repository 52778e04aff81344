package com.calviza.altyazi.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes the images of the folio view and holds them until they are released.
 */
@Singleton
public class BitmapFactory {
    // Named in ApplicationModule's staticInjections, which needs a static @Inject field.
    @Inject static Context _context;

    private final List<Bitmap> _bitmaps = new ArrayList<Bitmap>();

    @Inject
    public BitmapFactory() {
    }

    /**
     * Decodes the image at the URI; null when it is no image.
     */
    public synchronized Bitmap decode(Uri uri) throws IOException {
        InputStream in = _context.getContentResolver().openInputStream(uri);
        try {
            Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                _bitmaps.add(bitmap);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    /**
     * Recycles every bitmap it has decoded and forgets them. The folio view keeps no bitmaps
     * beyond these, so all makes no difference.
     */
    public synchronized void releaseResources(boolean all) {
        for (Bitmap bitmap : _bitmaps) {
            bitmap.recycle();
        }
        _bitmaps.clear();
    }
}

package com.calviza.altyazi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calviza.altyazi.signal.Signal;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The storage volumes that folios lie on, and a signal fired when the device's storage is mounted,
 * unmounted or removed.
 */
@Singleton
public class StorageUtils {
    private static final String INTERNAL_VOLUME_ID = "internal";

    private final Signal<Void> _storageChangedSignal = new Signal<Void>();
    private final File _internalRoot;

    @Inject
    public StorageUtils(Context context) {
        _internalRoot = context.getFilesDir();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addDataScheme("file");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                _storageChangedSignal.dispatch(null);
            }
        }, filter);
    }

    /**
     * The volume of the given id: "internal" is the app's own files folder; any other id is none.
     */
    public StorageLocation getLocation(String volumeId) {
        return INTERNAL_VOLUME_ID.equals(volumeId) ? new StorageLocation(_internalRoot) : null;
    }

    public Signal<Void> getStorageChangedSignal() {
        return _storageChangedSignal;
    }
}

package com.calviza.altyazi.utils;

import com.calviza.altyazi.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StorageUtils {
    private final Signal<Void> _storageChangedSignal = new Signal<Void>();

    @Inject
    public StorageUtils() {
    }

    public StorageLocation getLocation(String volumeId) {
        return null;
    }

    public Signal<Void> getStorageChangedSignal() {
        return _storageChangedSignal;
    }
}

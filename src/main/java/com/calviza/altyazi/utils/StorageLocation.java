package com.calviza.altyazi.utils;

import java.io.File;

/**
 * A storage volume that folios can lie on.
 */
public class StorageLocation {
    private final File _root;

    public StorageLocation(File root) {
        _root = root;
    }

    public boolean canWrite() {
        return _root.isDirectory() && _root.canWrite();
    }
}

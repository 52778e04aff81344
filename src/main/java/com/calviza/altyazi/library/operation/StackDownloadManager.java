/*
 * A DownloadManager whose constructor takes the application and does nothing with it.
 */
package com.calviza.altyazi.library.operation;

import com.calviza.altyazi.MainApplication;

public class StackDownloadManager implements DownloadManager {
    public StackDownloadManager(MainApplication application) {
    }
}

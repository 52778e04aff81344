/*
 * An interface with no methods, implemented by StackDownloadManager.
 */
package com.calviza.altyazi.library.operation;

public interface DownloadManager {
}

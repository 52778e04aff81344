package com.calviza.altyazi.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {
    private final Handler _uiHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ThreadUtils() {
    }

    /**
     * Runs at once on the UI thread, or posts to it from any other thread.
     */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            _uiHandler.post(runnable);
        }
    }

    /**
     * Posts to the UI thread after delayMs; with removePending, a post of the same runnable that
     * has not run yet is dropped first.
     */
    public void postOnUiThread(Runnable runnable, long delayMs, boolean removePending) {
        if (removePending) {
            _uiHandler.removeCallbacks(runnable);
        }
        _uiHandler.postDelayed(runnable, delayMs);
    }

    /**
     * Names the threads it makes "name-1", "name-2" and so on.
     */
    public static ThreadFactory getNamedThreadFactory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, name + "-" + count.incrementAndGet());
            }
        };
    }
}

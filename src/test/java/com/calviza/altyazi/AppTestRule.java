package com.calviza.altyazi;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.rules.ExternalResource;

/**
 * Lets go of the database helper that the app's graph holds, so that the next test's start opens
 * its own database.
 */
public class AppTestRule extends ExternalResource {
    @Override
    protected void after() {
        OpenHelperManager.releaseHelper();
    }
}

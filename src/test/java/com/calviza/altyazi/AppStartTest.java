package com.calviza.altyazi;

import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void startShowsTheNativeLibrary() {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        Fragment library = activity.getFragmentManager().findFragmentById(0x7f06000f);
        assertTrue(library instanceof NativeLibraryFragment);
    }
}

/*
 * Robolectric tests of how the library activity starts. A normal start places the native library
 * fragment in the library container. A start with the new-task flag, where the activity is not the
 * root of its task, ends with the activity finishing right after create.
 */
package com.calviza.altyazi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void startShowsTheNativeLibrary() {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        Fragment library = activity.getFragmentManager().findFragmentById(R.id.libraryFragmentContainer);
        assertTrue(library instanceof NativeLibraryFragment);
    }

    @Test
    public void aLibraryStartedIntoAnotherTaskFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class, intent);
        // The activity is marked as not its task's root before create runs, so the finishing check
        // sees that state.
        shadowOf(controller.get()).setIsTaskRoot(false);
        assertTrue(controller.create().get().isFinishing());
    }
}

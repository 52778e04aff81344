/*
 * Drives sign-in through LibraryActivity while StandInRule runs its servers. A helper fills in the
 * authentication dialog and submits it, and each test then waits with StandInRule.await until the
 * dialog closes or its message changes. The tests check the library model's signed-in state and
 * change signal, the messages for a refused password and an empty user name, and a sign-in made
 * while another operation owned by the library is running. That sign-in returns null at first and
 * goes through once the running operation ends.
 */
package com.calviza.altyazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.library.operation.Operation;
import com.calviza.altyazi.model.PropertyChange;
import com.calviza.altyazi.utils.concurrent.BackgroundExecutor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule public AppTestRule app = new AppTestRule();
    @Rule public StandInRule servers = new StandInRule();

    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh activity.
     */
    private final LibraryActivity _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
    private final LibraryModel _library = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);

    /**
     * Opens the sign-in dialog, types the user name and password and presses its button.
     */
    private Dialog signInFromTheDialog(String userName, String password) {
        _activity.showAuthentication();
        // The lookup relies on showAuthentication having added the fragment under the tag
        // authDialog.
        Dialog dialog = ((DialogFragment) _activity.getFragmentManager().findFragmentByTag("authDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.authUserName)).setText(userName);
        ((EditText) dialog.findViewById(R.id.authPassword)).setText(password);
        dialog.findViewById(R.id.authSignIn).performClick();
        return dialog;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.authMessage)).getText().toString();
    }

    @Test
    public void signingInFromTheDialogMarksTheLibrarySignedIn() throws Exception {
        final List<PropertyChange<LibraryModel>> changes = new ArrayList<PropertyChange<LibraryModel>>();
        // Collects every change the model signals from here on, so the test can check the first
        // one.
        _library.getChangedSignal().add(changes::addAll);

        Dialog dialog = signInFromTheDialog("ann", "secret");

        // The dialog closing marks the end of the sign-in.
        StandInRule.await(() -> !dialog.isShowing());
        assertTrue(_library.isSignedIn());
        assertEquals("isSignedIn", changes.get(0).getPropertyName());
        assertEquals(true, changes.get(0).getNewValue());
    }

    @Test
    public void aRefusedSignInLeavesTheReaderSignedOutAndTheDialogSaysWhy() throws Exception {
        String signingIn = _activity.getString(R.string.auth_signing_in);
        Dialog dialog = signInFromTheDialog("ann", "wrong");
        // Waits until the message no longer shows the signing-in text, that is, until an answer
        // has come back.
        StandInRule.await(() -> !message(dialog).equals(signingIn));
        assertEquals("Wrong user name or password.", message(dialog));

        // The second attempt's answer is read from the first dialog, which the test then expects
        // to still be showing.
        signInFromTheDialog("", "secret");
        StandInRule.await(() -> !message(dialog).equals(signingIn));
        assertEquals("Please enter your user name.", message(dialog));
        assertTrue(dialog.isShowing());
        assertFalse(_library.isSignedIn());
    }

    @Test
    public void aSignInWhileAnotherOperationRunsIsDeferredThenRuns() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        // doWork blocks on the latch until the test releases it, so an operation owned by the
        // library keeps running until then.
        Operation<Void> running = new Operation<Void>(true) {
            @Override
            protected void doWork() throws Throwable {
                release.await();
            }
        };
        running.setOwner(_library);
        running.start(MainApplication.getApplication().getApplicationGraph().get(BackgroundExecutor.class));

        // While that operation runs, signIn returns null and the library stays signed out.
        assertNull(_activity.signIn("ann", "secret"));
        assertFalse(_library.isSignedIn());

        // Releasing the latch ends the running operation, after which the deferred sign-in runs
        // and the model becomes signed in.
        release.countDown();
        StandInRule.await(_library::isSignedIn);
    }
}

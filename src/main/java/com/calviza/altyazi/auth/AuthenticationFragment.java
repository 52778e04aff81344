/*
 * A dialog fragment that collects a user name and password and passes them to the hosting
 * activity, which must implement ISignInHandler. onCreateDialog injects the provider, wires the
 * button and subscribes to the provider's authentication signal; onDismiss unsubscribes. A true
 * dispatch closes the dialog on the UI thread. A failed SignIn operation writes its reason into
 * the message view, either when the operation completes or at once if it had already failed.
 */
package com.calviza.altyazi.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.R;
import com.calviza.altyazi.ViewerException;
import com.calviza.altyazi.library.operation.Operation;
import com.calviza.altyazi.library.operation.SignIn;
import com.calviza.altyazi.signal.Signal;

import javax.inject.Inject;

/**
 * The sign-in dialog: user name, password and a sign-in button that hands both to the activity's
 * signIn (ISignInHandler). It closes once the reader is signed in, and shows the reason when the
 * sign-in is refused.
 */
public class AuthenticationFragment extends DialogFragment {
    @Inject AuthenticationProvider _authenticationProvider;
    private TextView _message;

    /**
     * May run on whichever thread dispatches, hence runOnUiThread. A false value, or a fragment no
     * longer attached to an activity, does nothing.
     */
    private final Signal.Handler<Boolean> _authenticationHandler = new Signal.Handler<Boolean>() {
        @Override
        public void onDispatch(Boolean isAuthenticated) {
            Activity activity = getActivity();
            if (isAuthenticated && activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // dismissAllowingStateLoss is used because the dispatch can arrive after
                        // the activity has saved its state, when a plain dismiss would throw.
                        dismissAllowingStateLoss();
                    }
                });
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection happens here rather than in a constructor, so _authenticationProvider stays
        // null until the dialog is first created.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sign_in, null);
        final EditText userName = (EditText) view.findViewById(R.id.authUserName);
        final EditText password = (EditText) view.findViewById(R.id.authPassword);
        _message = (TextView) view.findViewById(R.id.authMessage);
        view.findViewById(R.id.authSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                signIn(userName.getText().toString(), password.getText().toString());
            }
        });
        // Paired with the remove in onDismiss, so the provider no longer reaches this fragment
        // once the dialog closes.
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationHandler);
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.auth_title).setView(view).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        _authenticationProvider.getAuthenticationChangedSignal().remove(_authenticationHandler);
        super.onDismiss(dialog);
    }

    private void signIn(String userName, String password) {
        // This text stays while the operation runs; a success replaces it with nothing but closes
        // the dialog through the signal handler.
        _message.setText(R.string.auth_signing_in);
        // Null when the sign-in waits for another operation; the activity starts it later.
        SignIn signIn = ((ISignInHandler) getActivity()).signIn(userName, password);
        if (signIn != null) {
            // The completion handler reports only failures. showFailure ignores a null throwable,
            // so a successful completion changes nothing.
            signIn.getWorkDoneSignal().addOnce(new Signal.Handler<Operation<Void>>() {
                @Override
                public void onDispatch(Operation<Void> operation) {
                    showFailure(operation.getThrowable());
                }
            });
            // The operation may have failed before the handler was added.
            showFailure(signIn.getThrowable());
        }
    }

    private void showFailure(final Throwable throwable) {
        final Activity activity = getActivity();
        // Returns early when there is no error or the fragment is detached. The activity is needed
        // both to reach the UI thread and for the fallback text.
        if (throwable == null || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a ViewerException carries a user-facing reason; for example, an
                // EntitlementException returns the server's error text. Any other throwable, or a
                // null reason, shows the generic auth_failed string.
                String reason = throwable instanceof ViewerException ? ((ViewerException) throwable).getUserFacingErrorMessage() : null;
                _message.setText(reason != null ? reason : activity.getString(R.string.auth_failed));
            }
        });
    }
}

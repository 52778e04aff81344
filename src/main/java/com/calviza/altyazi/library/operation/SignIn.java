/*
 * A state-changing operation that passes the username and password to
 * AuthenticationProvider.signIn on the executor's thread. postConstruct makes the given
 * LibraryModel its owner, so start records it as the model's current state-changing operation and
 * clears it when the work ends. Anything thrown is kept as the operation's throwable.
 */
package com.calviza.altyazi.library.operation;

import com.calviza.altyazi.auth.AuthenticationProvider;
import com.calviza.altyazi.library.model.LibraryModel;

import javax.inject.Inject;

/**
 * Signs the reader in through the app's authentication provider.
 */
public class SignIn extends Operation<Void> {
    @Inject AuthenticationProvider _authenticationProvider;

    private final LibraryModel _libraryModel;
    private final String _username;
    private final String _password;

    public SignIn(LibraryModel libraryModel, String username, String password) {
        // true marks the operation as state-changing, which makes start and its completion record
        // and clear it on the owner.
        super(true);
        _libraryModel = libraryModel;
        _username = username;
        _password = password;
    }

    @Override
    public void postConstruct() {
        super.postConstruct();
        // The owner must be set before start, which is why the factory runs postConstruct before
        // returning the operation.
        setOwner(_libraryModel);
    }

    @Override
    protected void doWork() throws Throwable {
        _authenticationProvider.signIn(_username, _password);
    }
}

/*
 * Implemented by the activity hosting AuthenticationFragment; signIn may return null.
 */
package com.calviza.altyazi.auth;

import com.calviza.altyazi.library.operation.SignIn;

public interface ISignInHandler {
    SignIn signIn(String username, String password);
}

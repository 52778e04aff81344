package com.calviza.altyazi.auth;

import com.calviza.altyazi.signal.Signal;

/**
 * The service that the reader signs in with.
 */
public interface AuthenticationProvider {
    Signal<Boolean> getAuthenticationChangedSignal();

    boolean isAuthenticated();

    /**
     * Signs in, or throws with the reason the server refused.
     */
    void signIn(String username, String password) throws Exception;
}

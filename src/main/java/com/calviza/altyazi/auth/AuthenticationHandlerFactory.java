/*
 * An empty class with an @Inject no-argument constructor for injection.
 */
package com.calviza.altyazi.auth;

import javax.inject.Inject;

public class AuthenticationHandlerFactory {
    @Inject
    public AuthenticationHandlerFactory() {
    }
}

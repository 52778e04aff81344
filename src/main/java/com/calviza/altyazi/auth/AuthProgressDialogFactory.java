/*
 * An empty class whose @Inject no-argument constructor lets injection create it.
 */
package com.calviza.altyazi.auth;

import javax.inject.Inject;

public class AuthProgressDialogFactory {
    @Inject
    public AuthProgressDialogFactory() {
    }
}

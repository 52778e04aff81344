/*
 * Injectable class with only an empty constructor; it holds no state.
 */
package com.calviza.altyazi.persistence;

import javax.inject.Inject;

public class PersistenceManager {
    @Inject
    public PersistenceManager() {
    }
}

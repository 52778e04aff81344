/*
 * Declares the public class PersistenceUtils, which has no fields or methods.
 */
package com.calviza.altyazi.library.operation;

public class PersistenceUtils {
}

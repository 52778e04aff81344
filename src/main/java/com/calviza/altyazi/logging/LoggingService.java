/*
 * Declares an empty class, with no fields, methods or behaviour of its own.
 */
package com.calviza.altyazi.logging;

public class LoggingService {
}

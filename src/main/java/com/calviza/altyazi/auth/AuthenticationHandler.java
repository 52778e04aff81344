/*
 * An empty public class; instances carry no fields or methods.
 */
package com.calviza.altyazi.auth;

public class AuthenticationHandler {
}

/*
 * An empty public class with no fields, constructors or methods.
 */
package com.calviza.altyazi.entitlement;

public class DirectEntitlementParser {
}

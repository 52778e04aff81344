/*
 * An empty public class with no fields, constructors or methods.
 */
package com.calviza.altyazi.content.delegates;

public class ContentLifecycleDelegateFactory {
}

package com.calviza.altyazi.utils;

/**
 * The token that a model's setters are called with, naming the owner of the change.
 */
public final class ModificationKey {
}

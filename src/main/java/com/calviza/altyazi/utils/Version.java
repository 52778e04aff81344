/*
 * Holds a three-part version, parses it from dotted text and orders versions by major, then minor,
 * then revision. Equality is defined through compareTo, and hashCode uses the same three numbers,
 * so equal versions hash alike. toString always prints all three parts, so a parsed "32.5" prints
 * as 32.5.0.
 */
package com.calviza.altyazi.utils;

/**
 * A dotted version such as 32.5.6; a missing part counts as 0.
 */
public class Version implements Comparable<Version> {
    private final int _major;
    private final int _minor;
    private final int _revision;

    public Version(int major, int minor) {
        this(major, minor, 0);
    }

    public Version(int major, int minor, int revision) {
        _major = major;
        _minor = minor;
        _revision = revision;
    }

    /**
     * Parses "1", "1.2" or "1.2.3"; anything else throws NumberFormatException.
     */
    public static Version fromString(String version) {
        String[] parts = version.trim().split("\\.");
        if (parts.length > 3) {
            throw new NumberFormatException("Not a version: " + version);
        }
        // Slots with no part stay 0, so "32.5" becomes 32.5.0 and equals new Version(32, 5).
        int[] numbers = new int[3];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Integer.parseInt(parts[i]);
        }
        return new Version(numbers[0], numbers[1], numbers[2]);
    }

    @Override
    public int compareTo(Version other) {
        if (_major != other._major) {
            return Integer.compare(_major, other._major);
        }
        if (_minor != other._minor) {
            return Integer.compare(_minor, other._minor);
        }
        return Integer.compare(_revision, other._revision);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Version && compareTo((Version) o) == 0;
    }

    @Override
    public int hashCode() {
        return (_major * 31 + _minor) * 31 + _revision;
    }

    @Override
    public String toString() {
        return _major + "." + _minor + "." + _revision;
    }
}

/*
 * Empty public class with no members of its own.
 */
package com.calviza.altyazi.folioview.toc;

public class TocListAdapter {
}

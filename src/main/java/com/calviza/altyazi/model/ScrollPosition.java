/*
 * Immutable value pairing a focus index with a page index; equality and hashing compare both
 * numbers, so positions work as map keys and in comparisons.
 */
package com.calviza.altyazi.model;

/**
 * A reading position: the article in focus and the page within it.
 */
public class ScrollPosition {
    public static final ScrollPosition BEGINNING = new ScrollPosition(0, 0);

    private final int _focusIndex;
    private final int _pageIndex;

    public ScrollPosition(int focusIndex, int pageIndex) {
        _focusIndex = focusIndex;
        _pageIndex = pageIndex;
    }

    public int getFocusIndex() {
        return _focusIndex;
    }

    public int getPageIndex() {
        return _pageIndex;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScrollPosition && ((ScrollPosition) o)._focusIndex == _focusIndex
                && ((ScrollPosition) o)._pageIndex == _pageIndex;
    }

    @Override
    public int hashCode() {
        // For example, position (2, 3) hashes to 2 * 31 + 3 = 65.
        return _focusIndex * 31 + _pageIndex;
    }
}

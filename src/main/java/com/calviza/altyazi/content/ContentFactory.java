/*
 * An empty class whose @Inject constructor lets injection create it.
 */
package com.calviza.altyazi.content;

import javax.inject.Inject;

public class ContentFactory {
    @Inject
    public ContentFactory() {
    }
}

/*
 * Injectable class with only an empty constructor, so the injector can build it.
 */
package com.calviza.altyazi.pdf;

import javax.inject.Inject;

public class PdfManager {
    @Inject
    public PdfManager() {
    }
}

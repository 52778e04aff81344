package com.calviza.altyazi.utils;

import java.util.List;

import javax.inject.Inject;

public class RenditionUtils {
    @Inject
    public RenditionUtils() {
    }

    public List<?> filterFolioByRenditions(List<?> descriptors) {
        return descriptors;
    }
}

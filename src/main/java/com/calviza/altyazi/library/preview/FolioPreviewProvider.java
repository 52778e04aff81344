package com.calviza.altyazi.library.preview;

import javax.inject.Inject;

public class FolioPreviewProvider {
    @Inject
    public FolioPreviewProvider() {
    }
}

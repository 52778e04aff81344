package com.calviza.altyazi.foliomodel.parser;

import android.net.Uri;

import com.calviza.altyazi.model.Folio;

import java.io.InputStream;

import javax.inject.Inject;

public class FolioXmlReader {
    @Inject
    public FolioXmlReader() {
    }

    public Folio readTopLevelFolioXml(InputStream in, Uri rootDir) throws FolioReaderException {
        throw new FolioReaderException("Not read", null);
    }
}

package com.calviza.altyazi.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * A part of a folio: an article, a section or another part, kept under its folio's id.
 */
public abstract class FolioPart extends ContentImpl<FolioPart> {
    @DatabaseField(index = true)
    protected String folioId;

    public String getFolioId() {
        return folioId;
    }
}

package com.calviza.altyazi.library.operation;

import com.calviza.altyazi.persistence.ApplicationOpenHelper;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import javax.inject.Inject;

@DatabaseTable
public class FolioArchive {
    // Named in ApplicationModule's staticInjections, which needs a static @Inject field.
    @Inject static ApplicationOpenHelper _openHelper;

    @DatabaseField(generatedId = true)
    int id;
}

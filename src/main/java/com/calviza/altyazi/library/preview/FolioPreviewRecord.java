/*
 * An ORMLite table whose only column is a generated integer id.
 */
package com.calviza.altyazi.library.preview;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class FolioPreviewRecord {
    @DatabaseField(generatedId = true)
    int id;
}
